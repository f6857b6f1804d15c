package app.session;

import app.session.sync.EmptySessionsFilter;
import app.session.sync.SessionsSyncManager;
import app.session.sync.SessionsUploadFunction;
import app.session.sync.SyncFinishAction;
import app.session.sync.SyncResultFunction;
import app.session.sync.SyncSessionsMapper;

import com.instabug.library.util.InstabugSDKLogger;

import q.b.b0.b;

/**
 * syncManager.config must already be set, as START does before sync starts. A null config would
 * throw at getSyncMode.
 */
class SessionsSyncTask implements Runnable {

    private final SessionManager manager;

    SessionsSyncTask(SessionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        q.b.a prepareSync = manager.sessionsSyncManager.prepareSync();
        SessionsSyncManager syncManager = manager.sessionsSyncManager;
        q.b.a sync;
        // Sync mode 0 means syncing is turned off
        if (syncManager.config.getSyncMode() == 0) {
            InstabugSDKLogger.w("SessionsSyncManager",
                    "Sessions sync is not allowed. Sync mode = " + syncManager.config.getSyncMode());
            // Off mode still goes through the same subscription below, so syncDisposable is set
            // either way.
            sync = q.b.a.b();
        } else {
            InstabugSDKLogger.i("SessionsSyncManager",
                    "Syncing local with remote. Sync configs = " + syncManager.config.toString());
            // Steps follow this order: SyncSessionsMapper, EmptySessionsFilter,
            // SessionsUploadFunction, SyncResultFunction, SyncFinishAction, then a freshly built
            // postSyncStep.
            sync = syncManager.sessionsStore.getSessions()
                    .a(new SyncSessionsMapper())
                    .a(new EmptySessionsFilter(syncManager, "No sessions ready for sync. Skipping..."))
                    .c(new SessionsUploadFunction(syncManager))
                    .c(new SyncResultFunction(syncManager))
                    .b(new SyncFinishAction(syncManager))
                    .a(syncManager.postSyncStep.build());
        }
        // Stored so FINISH can release it and set it to null. Each run overwrites the previous
        // value.
        manager.syncDisposable = prepareSync.a(sync).a(b.b()).a(
                q.b.z.b.a.c,
                InstabugSDKLogger.errorConsumer("InstabugDelegate")
        );
    }

}
