/*
 * Builds and starts one session sync run for a SessionManager. The preparation step always runs
 * first. Then, unless the sync mode is 0, stored sessions are mapped, filtered for emptiness,
 * uploaded, turned into results and finished, followed by the post-sync step. The combined
 * Completable is subscribed on the IO scheduler, and its Disposable is stored on the manager,
 * where FINISH handling disposes it.
 */
package app.session;

import app.session.sync.EmptySessionsFilter;
import app.session.sync.SessionsSyncManager;
import app.session.sync.SessionsUploadFunction;
import app.session.sync.SyncFinishAction;
import app.session.sync.SyncResultFunction;
import app.session.sync.SyncSessionsMapper;

import com.instabug.library.util.InstabugSDKLogger;

import io.reactivex.Completable;

class SessionsSyncTask implements Runnable {

    private final SessionManager manager;

    SessionsSyncTask(SessionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // prepareSync is obtained even when syncing is off, so preparation still runs ahead of the
        // no-op completion.
        Completable prepareSync = manager.sessionsSyncManager.prepareSync();
        SessionsSyncManager syncManager = manager.sessionsSyncManager;
        Completable sync;
        // Sync mode 0 means syncing is turned off
        if (syncManager.config.getSyncMode() == 0) {
            InstabugSDKLogger.w("SessionsSyncManager",
                    "Sessions sync is not allowed. Sync mode = " + syncManager.config.getSyncMode());
            // An already completed Completable keeps the chain below the same whether or not
            // sessions are synced.
            sync = Completable.complete();
        } else {
            InstabugSDKLogger.i("SessionsSyncManager",
                    "Syncing local with remote. Sync configs = " + syncManager.config.toString());
            // If the filter rejects the mapped sessions, the upload, result and finish steps are
            // skipped, but the post-sync step after andThen still runs.
            sync = syncManager.sessionsStore.getSessions()
                    .map(new SyncSessionsMapper())
                    .filter(new EmptySessionsFilter(syncManager, "No sessions ready for sync. Skipping..."))
                    .map(new SessionsUploadFunction(syncManager))
                    .map(new SyncResultFunction(syncManager))
                    .flatMapCompletable(new SyncFinishAction(syncManager))
                    .andThen(syncManager.postSyncStep.build());
        }
        // Success is ignored through an empty action, and errors go to the logger's error consumer
        // under the InstabugDelegate tag.
        manager.syncDisposable = prepareSync.andThen(sync).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                InstabugSDKLogger.errorConsumer("InstabugDelegate")
        );
    }

}
