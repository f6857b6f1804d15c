/*
 * Reads back the ids of an uploaded batch so they can be removed from the store.
 */
package app.session.sync;

import com.instabug.library.util.InstabugSDKLogger;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

import org.json.JSONArray;

/**
 * Turns an uploaded batch into the ids of the sessions it synced.
 */
public class SyncResultFunction implements Function<JSONArray, List<String>> {

    private final SessionsSyncManager syncManager;

    public SyncResultFunction(SessionsSyncManager syncManager) {
        this.syncManager = syncManager;
    }

    @Override
    public List<String> apply(JSONArray uploaded) throws Exception {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < uploaded.length(); i++) {
            // Expects each element to be an object with the "id" key that SyncSessionsMapper
            // writes. A missing key or a non-object element throws JSONException and fails the
            // sync. The ids keep the batch order.
            ids.add(uploaded.getJSONObject(i).getString("id"));
        }
        InstabugSDKLogger.d(syncManager, "Synced " + ids.size() + " sessions");
        return ids;
    }

}
