/*
 * Process-wide list of API logs guarded by the class lock. Saves append to it, reads copy it and
 * clear empties it; nothing is written to disk.
 */
package app.session.analytics.storage;

import com.instabug.library.analytics.model.Api;
import com.instabug.library.util.InstabugSDKLogger;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Keeps the API logs of finished sessions, in saving order, until an upload has delivered them.
 * The logs live in memory, for the life of the process.
 */
public final class SessionApiFlusher {

    /**
     * Guarded by the class monitor through the static synchronized methods; duplicate entries are
     * kept.
     */
    private static final ArrayList<Api> SAVED = new ArrayList<>();

    private SessionApiFlusher() {
    }

    public static synchronized void saveApis(Collection<Api> apis, long sessionStartedAt) {
        SAVED.addAll(apis);
    }

    /**
     * All the saved logs, oldest first: what an upload sends.
     */
    public static synchronized ArrayList<Api> getSavedApis() {
        // Returns a copy, so an upload iterating it is not disturbed by later saves or a clear.
        return new ArrayList<>(SAVED);
    }

    public static synchronized void clearApis() {
        SAVED.clear();
    }

    /**
     * Only logs; it takes no lock because it touches no saved state.
     */
    public static void notifyUploaded() {
        InstabugSDKLogger.d(SessionApiFlusher.class, "Saved API logs uploaded");
    }

}
