/*
 * Converts stored session records into the JSON array that the sync uploads, keeping their order.
 */
package app.session.sync;

import app.session.model.SessionRecord;

import java.util.List;

import io.reactivex.functions.Function;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Maps the stored sessions to the JSON sent to the remote.
 */
public class SyncSessionsMapper implements Function<List<SessionRecord>, JSONArray> {

    @Override
    public JSONArray apply(List<SessionRecord> sessions) throws Exception {
        JSONArray array = new JSONArray();
        for (SessionRecord session : sessions) {
            // duration is derived in ms: a start of 1000 and a finish of 4500 give 3500. An empty
            // list yields an empty array.
            array.put(new JSONObject().put("id", session.id).put("started_at", session.startedAt)
                    .put("finished_at", session.finishedAt)
                    .put("duration", session.finishedAt - session.startedAt));
        }
        return array;
    }

}
