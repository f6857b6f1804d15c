/*
 * Robolectric tests for the session layer: reflection helpers, counting activity starts and stops,
 * what a START or FINISH state does to SessionManager's subscriptions and scheduled work, and the
 * sessions sync task. Rx io() work is forced onto the trampoline scheduler and the IO pool is
 * drained with a latch, so effects can be asserted synchronously. Each test begins with no stored
 * sessions and no saved API logs, and tearDown disposes every manager's state subscription before
 * draining IO and resetting the Rx hooks. Tests that need the network start SdkServer and read its
 * recorded requests from received.
 */
package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.session.analytics.storage.SessionApiFlusher;
import app.session.model.SessionRecord;
import app.session.sync.SessionsStore;
import app.session.tracking.lifecycle.SessionTracker;

import com.instabug.library.analytics.model.Api;
import com.instabug.library.model.session.SessionState;
import com.instabug.library.model.session.config.SessionsConfig;
import com.instabug.library.network.NetworkManager;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.tracking.ActivityLifeCycleEvent;
import com.instabug.library.util.threading.PoolProvider;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionTest {

    /**
     * Target for the reflection test: a private declared field with a known value.
     */
    static class Holder {
        private String secret = "s3";
    }

    /**
     * Synchronized because the HTTP server thread appends while the test thread reads.
     */
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Every manager built by newManager, kept so tearDown can dispose each one's
     * stateSubscription.
     */
    private final List<SessionManager> managers = new ArrayList<>();
    private final SessionsStore store = new SessionsStore();
    private HttpServer server;

    @Before
    public void setUp() {
        // Work scheduled on Schedulers.io() now runs inline on the calling thread, so store reads
        // and writes finish before the next line.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Called before the store is emptied, so anything it records is removed along with the
        // rest.
        SessionTracker.onSessionFinished();
        List<String> ids = new ArrayList<>();
        for (SessionRecord record : store.getSessions().blockingGet()) {
            ids.add(record.id);
        }
        // Removes every stored session by id, so the tests' counts of stored sessions start from
        // zero.
        store.remove(ids);
        SessionApiFlusher.clearApis();
    }

    @After
    public void tearDown() throws InterruptedException {
        for (SessionManager manager : managers) {
            manager.stateSubscription.dispose();
        }
        // Lets IO tasks queued during the test finish before the scheduler hook is reset and the
        // server stops.
        drainIo();
        RxJavaPlugins.reset();
        System.clearProperty(NetworkManager.BASE_URL_PROPERTY);
        if (server != null) {
            server.stop(0);
        }
    }

    private SessionManager newManager() {
        SessionManager manager = new SessionManager(RuntimeEnvironment.getApplication());
        managers.add(manager);
        return manager;
    }

    /** Waits until the IO tasks posted so far ran (the pool runs them in order). */
    private static void drainIo() throws InterruptedException {
        // The latch counts down only when the pool reaches this task, after everything posted
        // earlier; the 10 s limit fails the test instead of hanging it.
        CountDownLatch latch = new CountDownLatch(1);
        PoolProvider.postIOTask(latch::countDown);
        assertTrue(latch.await(10, TimeUnit.SECONDS));
    }

    private void startServer() throws Exception {
        server = SdkServer.start(received);
    }

    @Test
    public void reflectionReadsADeclaredFieldOrGivesNull() {
        // executeOrDefault yields the Field for a declared name and the default, null, for
        // "missing"; getFieldValue gives null when the object is not of the field's class.
        Field field = (Field) ReflectionHelper.executor.executeOrDefault(new FieldAccessor(Holder.class, "secret"), null);
        assertEquals("s3", ReflectionHelper.getFieldValue(field, new Holder()));
        assertNull(ReflectionHelper.executor.executeOrDefault(new FieldAccessor(Holder.class, "missing"), null));
        assertNull(ReflectionHelper.getFieldValue(field, "not a holder"));
    }

    @Test
    public void activityListenerCountsStartsAndHandsStopsToTheManager() throws Exception {
        SessionManager manager = newManager();
        ActivityLifecycleListener listener = new ActivityLifecycleListener(manager);
        // Two STARTED events count two, and RESUMED leaves the count alone.
        listener.accept(ActivityLifeCycleEvent.STARTED);
        listener.accept(ActivityLifeCycleEvent.STARTED);
        listener.accept(ActivityLifeCycleEvent.RESUMED);
        assertEquals(2, manager.startedActivitiesCount);

        listener.accept(ActivityLifeCycleEvent.STOPPED);
        assertEquals(1, manager.startedActivitiesCount);
        // No session log yet, because one activity is still started.
        assertTrue(ShadowLog.getLogsForTag("SessionLog").isEmpty());
        // The last stop finishes the session.
        listener.accept(ActivityLifeCycleEvent.STOPPED);
        assertEquals(0, manager.startedActivitiesCount);
        assertTrue(ShadowLog.getLogsForTag("SessionLog").get(0).msg.startsWith("Session ended at"));
    }

    @Test
    public void startConfiguresAndStartsSyncSubscribesOnceStartsTasksAndChecksOnline() throws Exception {
        startServer();
        // One saved API log, so the online check triggered by START has something to upload.
        Api api = new Api();
        api.setApiName("show");
        SessionApiFlusher.saveApis(Collections.singletonList(api), 1L);
        // Sync mode 1 allows sync; the last test uses mode 0, which does not.
        SessionsConfig config = new SessionsConfig(1);
        SettingsManager.getInstance().setSessionsSyncConfigurations(config);
        SessionManager manager = newManager();
        SessionStateConsumer consumer = new SessionStateConsumer(manager);

        // START applies the saved config to the sync manager, syncs at once (lastSyncedAt set),
        // opens the event, session and sync subscriptions and marks a session update as pending.
        consumer.accept(SessionState.START);
        assertSame(config, manager.sessionsSyncManager.config);
        assertTrue(manager.sessionsSyncManager.lastSyncedAt > 0);
        assertNotNull(manager.syncDisposable);
        Disposable features = manager.eventSubscription;
        assertNotNull(features);
        assertNotNull(manager.sessionSubscription);
        assertTrue(manager.sessionUpdatePending);

        // A second START keeps the same event subscription, so it subscribes only once.
        consumer.accept(SessionState.START);
        assertSame(features, manager.eventSubscription);

        // The deferred session task runs the session action, whose completion clears the pending update.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(manager.lastActionAt > 0);
        assertFalse(manager.sessionUpdatePending);

        // The online check uploaded the saved API logs.
        drainIo();
        // The first recorded request is the analytics upload: its path, then the JSON body.
        assertTrue(received.get(0).startsWith("/analytics "));
        assertTrue(SessionApiFlusher.getSavedApis().isEmpty());
    }

    @Test
    public void finishCancelsPendingTasksReleasesSubscriptionsAndChecksOnline() throws Exception {
        SettingsManager.getInstance().setSessionsSyncConfigurations(new SessionsConfig(1));
        SessionManager manager = newManager();
        SessionStateConsumer consumer = new SessionStateConsumer(manager);
        consumer.accept(SessionState.START);
        Disposable features = manager.eventSubscription;
        Disposable network = manager.sessionSubscription;
        // Zeroing the attempt time lets the asserts below tell whether a sync ran later, and the
        // empty reference makes the online check find no context.
        manager.sessionsSyncManager.lastSyncAttemptAt = 0;
        manager.contextReference = new WeakReference<>(null);

        // FINISH disposes and nulls all three subscriptions and cancels the debounced sync and the
        // deferred session task.
        consumer.accept(SessionState.FINISH);
        assertNull(manager.eventSubscription);
        assertNull(manager.sessionSubscription);
        assertNull(manager.syncDisposable);
        assertTrue(features.isDisposed());
        assertTrue(network.isDisposed());
        // Neither the debounced sync nor the deferred session task runs any more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(0, manager.sessionsSyncManager.lastSyncAttemptAt);
        assertEquals(0, manager.lastActionAt);
        // The finished session waits for sync, and the online check found no context.
        assertEquals(1, store.getSessions().blockingGet().size());
        assertEquals("Context is null.", ShadowLog.getLogsForTag("SessionManager").get(0).msg);
    }

    @Test
    public void syncTaskUploadsTheStoredSessionsAndDropsThem() throws Exception {
        startServer();
        // Starting and finishing a session through the tracker stores one session record to sync.
        SessionTracker.onSessionStarted();
        SessionTracker.onSessionFinished();
        String id = store.getSessions().blockingGet().get(0).id;
        SessionManager manager = newManager();
        // The config is set directly, without a START, so only the task's own run is exercised.
        manager.sessionsSyncManager.config = new SessionsConfig(1);

        // run() sends the stored sessions to /sessions, deletes the sent ones, records
        // lastSyncedAt and schedules the next sync through syncDisposable.
        new SessionsSyncTask(manager).run();
        assertEquals(1, received.size());
        assertTrue(received.get(0).startsWith("/sessions "));
        assertTrue(received.get(0).contains(id));
        assertTrue(store.getSessions().blockingGet().isEmpty());
        assertTrue(manager.sessionsSyncManager.lastSyncedAt > 0);
        assertNotNull(manager.syncDisposable);
    }

    @Test
    public void syncModeZeroOnlyLogsThatSyncIsOff() throws Exception {
        startServer();
        SessionTracker.onSessionStarted();
        SessionTracker.onSessionFinished();
        SessionManager manager = newManager();
        // Mode 0 disallows sync: the task logs that, records only the attempt time and still
        // schedules the next run, leaving the session stored and nothing sent.
        manager.sessionsSyncManager.config = new SessionsConfig(0);

        new SessionsSyncTask(manager).run();
        assertEquals("Sessions sync is not allowed. Sync mode = 0",
                ShadowLog.getLogsForTag("SessionsSyncManager").get(0).msg);
        assertTrue(received.isEmpty());
        assertEquals(1, store.getSessions().blockingGet().size());
        assertEquals(0, manager.sessionsSyncManager.lastSyncedAt);
        assertTrue(manager.sessionsSyncManager.lastSyncAttemptAt > 0);
        assertNotNull(manager.syncDisposable);
    }
}
