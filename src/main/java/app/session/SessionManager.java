/*
 * Couples the SDK's session-state bus to the app's session work, with every delayed step posted on
 * one main-looper handler. The constructor subscribes to session states and keeps that
 * subscription for the manager's life. Starting a session's tasks subscribes once to
 * network-activated events, marks an update as pending and schedules deferredTask one second
 * later. cancelPendingTasks removes that post and any debounced sync. Features-fetched events
 * reload the sync config before syncing, and the last started activity stopping posts FINISH to
 * the session bus.
 */
package app.session;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.session.sync.SessionsSyncManager;

import com.instabug.library.core.eventbus.SessionStateEventBus;
import com.instabug.library.core.eventbus.coreeventbus.SDKCoreEvent;
import com.instabug.library.core.eventbus.coreeventbus.SDKCoreEventSubscriber;
import com.instabug.library.model.session.SessionState;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.InstabugSDKLogger;

import java.lang.ref.WeakReference;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Follows the SDK's session states (SessionStateConsumer): at START the sessions sync is configured and
 * started and the session's tasks run; at FINISH they are cancelled and the subscriptions released.
 */
public class SessionManager {

    static final long SYNC_DEBOUNCE_MS = 3000L;
    static final long SESSION_TASK_DELAY_MS = 1000L;

    /**
     * An SDK core event queued for the main thread, with the value captured when it was queued.
     */
    static final class EventWrapper {
        final SessionManager manager;
        final Object capturedEvent;

        EventWrapper(SessionManager manager, Object capturedEvent) {
            this.manager = manager;
            this.capturedEvent = capturedEvent;
        }
    }

    /**
     * Main-looper handler, so deferredTask and the debouncer's tasks run on the main thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    final Debouncer syncDebouncer = new Debouncer(handler, SYNC_DEBOUNCE_MS);
    final SessionsSyncManager sessionsSyncManager;
    /**
     * Held weakly so the manager does not keep the context alive; getContext returns null once the
     * context is collected.
     */
    WeakReference<Context> contextReference;

    int startedActivitiesCount;

    /** Features fetched events, taken at START. */
    Disposable eventSubscription;
    /** Network activated events, taken by the session tasks. */
    Disposable sessionSubscription;
    Disposable syncDisposable;
    /** The session states, held for the manager's life. */
    final Disposable stateSubscription;

    private final DeferredTask deferredTask = new DeferredTask(this);
    /**
     * These are volatile so that a write made on one thread is seen by readers on other threads.
     */
    volatile long lastActionAt;
    volatile boolean sessionUpdatePending;

    public SessionManager(Context context) {
        contextReference = new WeakReference<>(context);
        sessionsSyncManager = new SessionsSyncManager(context);
        stateSubscription = SessionStateEventBus.getInstance().subscribe(new SessionStateConsumer(this));
    }

    Context getContext() {
        return contextReference != null ? contextReference.get() : null;
    }

    /** Starts a sessions sync; the chain runs on an IO thread. */
    static void startSync(SessionManager manager) {
        new SessionsSyncTask(manager).run();
    }

    void runDebouncedSync() {
        startSync(this);
    }

    /**
     * The session's tasks: network activation restarts the sync, and the session action runs a little
     * after the start.
     */
    void startSessionTasks() {
        // The null check keeps a restarted session from adding a second network subscription while
        // the first one is still held.
        if (sessionSubscription == null) {
            sessionSubscription = SDKCoreEventSubscriber.subscribe(new NetworkActivatedConsumer(this));
        }
        updateSession(true);
        // Posting the same Runnable again queues another run of it; removeCallbacks in
        // cancelPendingTasks drops every queued post of it.
        handler.postDelayed(deferredTask, SESSION_TASK_DELAY_MS);
    }

    void cancelPendingTasks() {
        handler.removeCallbacks(deferredTask);
        syncDebouncer.cancel();
    }

    /** Runs the session action on an IO thread; its completion clears the pending update. */
    void onDeferredRun() {
        // Each call starts a new IO task, and no handle to it is kept, so cancelPendingTasks does
        // not reach this work.
        Completable.fromAction(new SessionAction(this)::run)
                .subscribeOn(Schedulers.io())
                .subscribe(new SessionCompletionObserver(this));
    }

    void performAction() throws Exception {
        lastActionAt = System.currentTimeMillis();
    }

    void updateSession(boolean pending) {
        sessionUpdatePending = pending;
    }

    /** The last started activity stopping takes the app out of the foreground and finishes the session. */
    void handleActivityStopped() {
        // The guard keeps the count from going below zero when stops outnumber starts. Example: a
        // stop at 2 leaves 1 and posts nothing; a stop at 1 leaves 0 and posts FINISH; a further
        // stop at 0 does nothing.
        if (startedActivitiesCount > 0) {
            startedActivitiesCount--;
            if (startedActivitiesCount == 0) {
                SessionStateEventBus.getInstance().post(SessionState.FINISH);
            }
        }
    }

    /** New features may change the sync settings: take them again and sync. */
    void onFeaturesFetched() {
        // The config is replaced before startSync, so the sync started here already reads the new
        // settings.
        sessionsSyncManager.config = SettingsManager.getInstance().getSessionsSyncConfigurations();
        startSync(this);
    }

    /** Runs on handler (EventDispatchTask): the event goes through the features and network checks. */
    void dispatchEvent(SDKCoreEvent event, Object capturedEvent) {
        // Both consumers get the same event, features first. An exception from the features
        // consumer skips the network consumer, and either failure is logged, not rethrown.
        try {
            new FeaturesFetchedConsumer(this).accept(event);
            new NetworkActivatedConsumer(this).accept(event);
        } catch (Exception e) {
            InstabugSDKLogger.e(this, "Could not dispatch the event", e);
        }
    }

}
