/*
 * Retrofit callback for one play-status upload. It keeps the database and the uploaded row, which
 * UpdateRunnable reads from it later. Network failures and HTTP error answers do nothing, so the
 * row stays stored for a later refresh.
 */
package app.syrelin;

import com.solvivik.mybustvapplication.AppDatabase;

import app.media.db.entity.PlayStatus;

import retrofit2.Call;
import retrofit2.Callback;

public class SyncCallback implements Callback<Void> {

    public final AppDatabase database;
    public final PlayStatus playStatus;

    public SyncCallback(RefreshTask refreshTask, AppDatabase database, PlayStatus playStatus) {
        this.database = database;
        this.playStatus = playStatus;
    }

    @Override
    public void onResponse(Call<Void> call, retrofit2.Response<Void> response) {
        // A refused upload (an HTTP error answer) keeps its row, as a failure does.
        if (!response.isSuccessful()) {
            return;
        }
        // The database work moves off the callback thread, which for Retrofit on Android is the
        // main thread.
        AppExecutors.getInstance().executor.execute(new UpdateRunnable(this));
    }

    @Override
    public void onFailure(Call<Void> call, Throwable thrwbl) {
    }
}
