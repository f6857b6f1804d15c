/*
 * In-memory queue of finished sessions, shared by every instance through one static list that is
 * guarded by its own monitor.
 */
package app.session.sync;

import app.session.model.SessionRecord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Single;

/**
 * The finished sessions waiting for sync, in finishing order. They live in memory, for the life of the
 * process.
 */
public class SessionsStore {

    private static final List<SessionRecord> SESSIONS = new ArrayList<>();

    public static void add(SessionRecord session) {
        synchronized (SESSIONS) {
            SESSIONS.add(session);
        }
    }

    /**
     * The sessions stored when subscribed.
     */
    public Single<List<SessionRecord>> getSessions() {
        // fromCallable defers the copy to subscription time, so sessions added after the Single is
        // built but before it is subscribed are included. The copy lets the sync map the sessions
        // without holding the lock.
        return Single.fromCallable(() -> {
            synchronized (SESSIONS) {
                return new ArrayList<>(SESSIONS);
            }
        });
    }

    /**
     * Drops the sessions with these ids, the ones synced.
     */
    public void remove(Collection<String> ids) {
        // Sessions added during a sync are not in ids and stay for the next sync; ids with no
        // stored session are ignored.
        synchronized (SESSIONS) {
            for (Iterator<SessionRecord> it = SESSIONS.iterator(); it.hasNext(); ) {
                if (ids.contains(it.next().id)) {
                    it.remove();
                }
            }
        }
    }

}
