/*
 * Shared state of a sessions sync, handed to each step of the sync chain.
 */
package app.session.sync;

import android.content.Context;

import com.instabug.library.model.session.config.SessionsConfig;
import com.instabug.library.network.NetworkManager;

import io.reactivex.Completable;

/**
 * What a sessions sync works with: the config set at session start, the store of finished sessions, the
 * network to upload them and the step run after a sync. Records when syncs were tried and done.
 */
public class SessionsSyncManager {

    /**
     * Set from the settings by SessionManager.onFeaturesFetched; it is not final so it can be
     * replaced between syncs.
     */
    public SessionsConfig config;
    public final SessionsStore sessionsStore = new SessionsStore();
    public final PostSyncStep postSyncStep = new PostSyncStep(this);
    public final NetworkManager networkManager = new NetworkManager();
    public final Context context;
    /**
     * The stamps are volatile because the Completables that write them may run on a thread other
     * than their readers'.
     */
    public volatile long lastSyncAttemptAt;
    public volatile long lastSyncedAt;

    public SessionsSyncManager(Context context) {
        this.context = context;
    }

    /**
     * Run before every sync, sync mode 0 included: stamps the attempt.
     */
    public Completable prepareSync() {
        // Deferred: the attempt time is written only when the Completable is subscribed, not when
        // prepareSync is called.
        return Completable.fromAction(() -> lastSyncAttemptAt = System.currentTimeMillis());
    }

}
