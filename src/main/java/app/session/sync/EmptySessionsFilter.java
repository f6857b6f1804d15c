/*
 * Rx predicate that stops a sync when the batch to upload holds no sessions.
 */
package app.session.sync;

import com.instabug.library.util.InstabugSDKLogger;

import io.reactivex.functions.Predicate;

import org.json.JSONArray;

/**
 * Lets only a non-empty batch go on; an empty one ends the sync there, with the message logged.
 */
public class EmptySessionsFilter implements Predicate<JSONArray> {

    private final SessionsSyncManager syncManager;
    private final String message;

    public EmptySessionsFilter(SessionsSyncManager syncManager, String message) {
        this.syncManager = syncManager;
        this.message = message;
    }

    @Override
    public boolean test(JSONArray sessions) {
        // Returning false drops the batch, so it goes no further down the chain; the message is
        // logged with the sync manager as the tag object.
        if (sessions.length() == 0) {
            InstabugSDKLogger.d(syncManager, message);
            return false;
        }
        return true;
    }

}
