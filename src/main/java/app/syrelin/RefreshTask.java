/*
 * Uploads every stored play-status row. It reads all pending rows from the database and sends each
 * one through the API service as its own asynchronous call. Each call gets a SyncCallback holding
 * that row, which hands it to UpdateRunnable only when the server accepts it.
 */
package app.syrelin;

import com.solvivik.mybustvapplication.AppDatabase;

import java.util.List;

import app.media.db.entity.PlayStatus;

public class RefreshTask implements Runnable {

    private final LocationAwareActivity activity;


    @Override
    public void run() {
        AppDatabase database = DownloadUtils.getDatabase(activity);
        List<PlayStatus> pending = ((DownloadRequestDaoImpl) database.cellTowerDao()).getAllDownloadRequests();
        for (PlayStatus p : pending) {
            DownloadUtils.getApiService(activity)
                    .sendPlayStatus(p).enqueue(new SyncCallback(this, database, p));
        }
    }


    public RefreshTask(LocationAwareActivity activity) {
        this.activity = activity;
    }


}
