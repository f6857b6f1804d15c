/*
 * Rx step that posts the mapped sessions to the sessions endpoint and passes the same batch on.
 */
package app.session.sync;

import com.instabug.library.network.Request;
import com.instabug.library.network.RequestResponse;

import java.io.IOException;

import io.reactivex.functions.Function;

import org.json.JSONArray;

/**
 * Uploads the batch (parameter "sessions") and hands it on once the remote took it; any other answer
 * fails the sync.
 */
public class SessionsUploadFunction implements Function<JSONArray, JSONArray> {

    private final SessionsSyncManager syncManager;

    public SessionsUploadFunction(SessionsSyncManager syncManager) {
        this.syncManager = syncManager;
    }

    @Override
    public JSONArray apply(JSONArray sessions) throws Exception {
        Request request = syncManager.networkManager.buildRequest(syncManager.context,
                Request.Endpoint.SESSIONS, Request.RequestMethod.Post);
        request.addParameter("sessions", sessions);
        // blockingFirst holds the calling thread until the first response arrives, so this step
        // belongs on a background scheduler.
        RequestResponse response = syncManager.networkManager.doRequest(request).blockingFirst();
        // Only a 2xx code passes: 204 goes on, while 304 or 500 throws. The throw fails the chain,
        // so the later steps do not run.
        if (response.getResponseCode() < 200 || response.getResponseCode() >= 300) {
            throw new IOException("Sessions upload answered " + response.getResponseCode());
        }
        // The same array is returned so the next step can read the uploaded ids.
        return sessions;
    }

}
