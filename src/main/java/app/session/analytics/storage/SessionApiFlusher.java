package app.session.analytics.storage;

import com.instabug.library.analytics.model.Api;
import com.instabug.library.util.InstabugSDKLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the API logs of finished sessions, by session start, until an upload has delivered them.
 * The logs live in memory, for the life of the process.
 */
public final class SessionApiFlusher {

    private static final Map<Long, List<Api>> SAVED = new LinkedHashMap<>();

    private SessionApiFlusher() {
    }

    public static synchronized void saveApis(Collection<Api> apis, long sessionStartedAt) {
        if (apis.isEmpty()) {
            return;
        }
        List<Api> sessionApis = SAVED.get(sessionStartedAt);
        if (sessionApis == null) {
            sessionApis = new ArrayList<>();
            SAVED.put(sessionStartedAt, sessionApis);
        }
        sessionApis.addAll(apis);
    }

    /**
     * All the saved logs, oldest session first: what an upload sends.
     */
    public static synchronized ArrayList<Api> getSavedApis() {
        ArrayList<Api> all = new ArrayList<>();
        for (List<Api> sessionApis : SAVED.values()) {
            all.addAll(sessionApis);
        }
        return all;
    }

    public static synchronized void clearApis() {
        SAVED.clear();
    }

    public static void notifyUploaded() {
        InstabugSDKLogger.d(SessionApiFlusher.class, "Saved API logs uploaded");
    }

}
