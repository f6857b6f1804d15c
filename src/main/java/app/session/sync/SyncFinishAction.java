/*
 * Last step of a sync, which turns the synced ids into a removal from the store.
 */
package app.session.sync;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

/**
 * Ends a sync by dropping the synced sessions from the store.
 */
public class SyncFinishAction implements Function<List<String>, CompletableSource> {

    private final SessionsSyncManager syncManager;

    public SyncFinishAction(SessionsSyncManager syncManager) {
        this.syncManager = syncManager;
    }

    @Override
    public CompletableSource apply(List<String> syncedIds) {
        // The removal happens only when the returned Completable is subscribed; an empty id list
        // removes nothing.
        return Completable.fromAction(() -> syncManager.sessionsStore.remove(syncedIds));
    }

}
