/*
 * Builds the completion step that records the time of the last sync that ran through.
 */
package app.session.sync;

import io.reactivex.Completable;

/**
 * The step after a sync ran through: stamps when the sessions were last synced.
 */
public class PostSyncStep {

    private final SessionsSyncManager syncManager;

    public PostSyncStep(SessionsSyncManager syncManager) {
        this.syncManager = syncManager;
    }

    public Completable build() {
        // Deferred: nothing is stamped until the Completable is subscribed, and each subscription
        // stamps the current time again.
        return Completable.fromAction(() -> syncManager.lastSyncedAt = System.currentTimeMillis());
    }

}
