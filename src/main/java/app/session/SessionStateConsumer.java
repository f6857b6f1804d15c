/*
 * Reacts to session state changes for the SessionManager it wraps. On FINISH it logs the end time,
 * cancels pending tasks, disposes and clears the event, session and sync subscriptions, then
 * reports the finish to SessionTracker. On START it stores the sync configuration, logs device and
 * app details, debounces a sync, subscribes once to feature events, starts a sync and the session
 * tasks, and reports the start. After any state, including states outside these two branches, it
 * posts an online check if a context is still reachable.
 */
package app.session;

import android.content.Context;

import app.session.model.SessionDetails;
import app.session.tracking.lifecycle.SessionTracker;

import com.instabug.library.core.eventbus.coreeventbus.SDKCoreEventSubscriber;
import com.instabug.library.model.session.SessionState;
import com.instabug.library.model.session.config.SessionsConfig;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.DeviceStateProvider;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.threading.PoolProvider;

import java.lang.ref.WeakReference;

import io.reactivex.functions.Consumer;

class SessionStateConsumer implements Consumer {

    /**
     * Package-visible so that DebouncedSyncTask can reach the manager through this consumer.
     */
    final SessionManager manager;

    SessionStateConsumer(SessionManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Object o) throws Exception {
        // The cast assumes the stream emits SessionState values; states other than FINISH and
        // START skip both branches and only reach the online check.
        SessionState sessionState = (SessionState) o;
        if (sessionState.equals(SessionState.FINISH)) {

            InstabugSDKLogger.logEndSession(System.currentTimeMillis());
            // Pending tasks are cancelled before the subscriptions are torn down.
            manager.cancelPendingTasks();

            // Unsubscribe when the session finishes
            if (manager.eventSubscription != null) {
                // Each field is nulled after dispose so that a later START sees null and
                // subscribes afresh, as the eventSubscription check below relies on.
                manager.eventSubscription.dispose();
                manager.eventSubscription = null;
            }
            if (manager.sessionSubscription != null) {
                manager.sessionSubscription.dispose();
                manager.sessionSubscription = null;
            }
            if (manager.syncDisposable != null) {
                manager.syncDisposable.dispose();
                manager.syncDisposable = null;
            }

            // Signal the end of the session
            SessionTracker.onSessionFinished();

        } else if (sessionState.equals(SessionState.START)) {

            // Getting sync configs
            SessionsConfig sessionsConfig = SettingsManager.getInstance().getSessionsSyncConfigurations();

            // Set sync configs to sync helper
            manager.sessionsSyncManager.config = sessionsConfig;

            // The sync configuration has already been stored at this point, before startSync and
            // the session tasks run further down.
            Context context = manager.getContext();
            // The strong local context keeps the referent alive, so reference.get() returns null,
            // and free memory becomes -1, only when getContext returned null.
            WeakReference<Context> reference = new WeakReference<>(context);
            String sdkVersion = DeviceStateProvider.getSdkVersion();
            String os = DeviceStateProvider.getOS();
            String appToken = SettingsManager.getInstance().getAppToken();
            Context referencedContext = reference.get();
            // -1 when the context is no longer available
            long freeMemory = referencedContext != null ? DeviceStateProvider.getFreeMemory(referencedContext) : -1L;
            SessionDetails sessionDetails = new SessionDetails(appToken, os, sdkVersion, freeMemory);
            // Logging session details
            InstabugSDKLogger.logSessionDetails(sessionDetails);

            // Debounce syncs
            manager.syncDebouncer.debounce(new DebouncedSyncTask(this));

            // Subscribe to features fetching sdkCoreEvent
            if (manager.eventSubscription == null) {
                // The null check stops repeated START states from stacking feature subscriptions;
                // FINISH clears the field so the next START subscribes again.
                manager.eventSubscription = SDKCoreEventSubscriber.subscribe(new FeaturesFetchedConsumer(manager));
            }

            // start sessions sync
            SessionManager.startSync(manager);

            // Session tasks start after the sync is kicked off and before SessionTracker is told
            // that the session began.
            manager.startSessionTasks();

            // Mark the beginning of the session
            SessionTracker.onSessionStarted();

        }

        // Run the online check task if the context is still available
        if (manager.contextReference != null) {
            // contextReference is read separately from getContext above; if its referent has been
            // collected, only an error is logged and no online check runs.
            Context context = manager.contextReference.get();
            if (context != null) {
                // Posted to the IO pool, so the connectivity check and job creation run off the
                // calling thread.
                PoolProvider.postIOTask(new OnlineCheckTask(context));
            } else {
                InstabugSDKLogger.e(manager, "Context is null.");
            }
        }
    }

}
