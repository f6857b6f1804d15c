package app.syrelin;

import app.media.db.entity.PlayStatus;

/**
 * Deletes one uploaded PlayStatus row so later refreshes no longer send it.
 */
public class UpdateRunnable implements Runnable {

    private final SyncCallback syncCallback;

    public UpdateRunnable(SyncCallback syncCallback) {
        this.syncCallback = syncCallback;
    }

    @Override
    public void run() {
        DownloadRequestDao downloadRequestDao = syncCallback.database.downloadRequestDao();
        PlayStatus playStatus = syncCallback.playStatus;
        DownloadRequestDao_Impl daoImpl = (DownloadRequestDao_Impl) downloadRequestDao;
        // Removes the record inside a database transaction.
        daoImpl.db.b();
        daoImpl.db.c();
        try {
            daoImpl.deleteAdapter.a(playStatus);
            daoImpl.db.l();
        } finally {
            // In finally so it runs even when the delete throws.
            daoImpl.db.f();
        }
    }
}
