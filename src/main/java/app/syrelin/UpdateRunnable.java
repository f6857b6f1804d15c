/*
 * Runs on the shared executor after an accepted upload. It applies the play-status row held by its
 * SyncCallback to the DAO implementation's deletion adapter, reaching through the implementation's
 * internal fields rather than the DAO interface.
 */
package app.syrelin;

import app.media.db.entity.PlayStatus;

public class UpdateRunnable implements Runnable {

    private final SyncCallback syncCallback;

    public UpdateRunnable(SyncCallback syncCallback) {
        this.syncCallback = syncCallback;
    }

    @Override
    public void run() {
        DownloadRequestDao downloadRequestDao = syncCallback.database.cellTowerDao();
        PlayStatus playStatus = syncCallback.playStatus;
        DownloadRequestDaoImpl daoImpl = (DownloadRequestDaoImpl) downloadRequestDao;
        // Removes the record inside a database transaction.
        daoImpl.__db.b();
        daoImpl.__db.c();
        try {
            daoImpl.__deletionAdapterOfPlayStatus.a(playStatus);
            daoImpl.__db.l();
        } finally {
            // f() sits in finally, so it runs even when the adapter call or l() throws; in that
            // case l() is skipped.
            daoImpl.__db.f();
        }
    }
}
