/*
 * Gives the tests one place to reset and drive the app's static state. startServer must run in
 * each setUp. It waits for the app's executors to finish tasks from earlier tests, clears the
 * cached database, API client and default EventBus, then starts a new sample server and stores its
 * URL. The other helpers either run database work on one shared background thread or advance the
 * main looper while polling conditions in real time. stopService and pinClockAtHalfPast keep a
 * running sync or a crossed hour from leaking into later assertions or tests.
 */
package com.solvivik.mybustvapplication;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import com.google.gson.JsonObject;
import com.solvivik.mybustvapplication.server.AdServer;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import app.media.db.entity.LoginResponse;
import app.syrelin.AppExecutors;
import app.syrelin.DownloadUtils;

/** What the app's tests share: a fresh database and API client, the ad-server stand-in, a stored user. */
public final class TestSupport {

    /**
     * One thread serves all inBackground work across tests, so the database calls a test makes run
     * in the order they were submitted.
     */
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    private TestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the sample ad server, points the app at it and gives the app a new database. */
    public static AdServer startServer() throws Exception {
        // A task an earlier test queued (a play record, the 30 s status poll, ...) runs with that test's
        // context: after the reset below it would rebuild the database or API client on the old server.
        AppExecutors executors = AppExecutors.getInstance();
        for (Executor executor : new Executor[] {executors.diskIo, executors.executor, executors.backgroundExecutor}) {
            drain(executor);
        }
        // Cleared so that the next getDatabase call and the next API call build new objects
        // against the server started below.
        DownloadUtils.database = null;
        DownloadUtils.apiClient = null;
        // A new default EventBus: the old one keeps the subscribers earlier tests left, and its main-thread poster
        // stays "busy" when Robolectric drops its pending message between tests, holding back every later post.
        Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
        defaultBus.setAccessible(true);
        // With the static field set to null, EventBus.getDefault() creates a new bus on its next
        // call.
        defaultBus.set(null, null);
        AdServer server = AdServer.sample().start();
        // commit writes synchronously, so the URL is in place before any test code reads it.
        DownloadUtils.getPreferences(app()).edit().putString("base_url", server.baseUrl()).commit();
        return server;
    }

    /** Waits until the tasks queued on the executor so far are done, by occupying all its threads at once. */
    private static void drain(Executor executor) throws InterruptedException {
        // A pool gets one task per possible thread, and any other executor is assumed to have one
        // thread; for example, a maximum pool size of 4 queues 4 tasks with a latch of 4.
        int threads = executor instanceof ThreadPoolExecutor ? ((ThreadPoolExecutor) executor).getMaximumPoolSize() : 1;
        CountDownLatch started = new CountDownLatch(threads);
        for (int i = 0; i < threads; i++) {
            // Each task holds its thread until all of them have started; once every thread holds
            // one, all tasks queued before them have been taken off the queue and finished.
            executor.execute(() -> {
                started.countDown();
                try {
                    started.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt status instead of swallowing it.
                    Thread.currentThread().interrupt();
                }
            });
        }
        // If the tasks do not all start within 10 s, earlier work is still running and the reset
        // that follows would race it.
        if (!started.await(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("the app's executors are still busy with an earlier test's work");
        }
    }

    /** Stores the account as the logged-in user, as a successful login does. */
    public static void storeUser(AdServer.Account account) {
        // The key is also written onto the server's account, so the server and the saved user hold
        // the same key; for example, userId 101 gives "key-101".
        account.authKey = "key-" + account.userId;
        LoginResponse user = new LoginResponse();
        user.userId = account.userId;
        user.authKey = account.authKey;
        DownloadUtils.saveUser(app(), user);
    }

    /** The permissions a user grants on the device. */
    public static void grantPermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Runs database work off the main thread (the database refuses the main thread) and returns its result. */
    public static <T> T inBackground(Callable<T> work) throws Exception {
        // get() blocks the test thread until the work is done; an exception thrown by the work
        // arrives wrapped in ExecutionException.
        return BACKGROUND.submit(work).get();
    }

    /** Runs database work off the main thread, as inBackground does, for lambdas that throw nothing checked. */
    public static <T> T db(Callable<T> work) {
        try {
            return inBackground(work);
        } catch (Exception e) {
            // Any failure, including ExecutionException, becomes unchecked, so callers need no
            // throws clause.
            throw new IllegalStateException(e);
        }
    }

    public static void inDb(Runnable work) {
        // Wraps the Runnable in a Callable that returns null, for work that has no result.
        db(() -> {
            work.run();
            return null;
        });
    }

    /** The play statuses the server received for a media id. */
    public static List<JsonObject> statuses(AdServer server, String mediaId) {
        return server.bodies("playstatus").stream()
                .filter(body -> body.has("mediaid") && mediaId.equals(body.get("mediaid").getAsString()))
                .collect(Collectors.toList());
    }

    /**
     * Stops a BusTvServices a test started, once its playlist call and the sync it started are done: a sync still
     * running would write into the next test's database and download manager (both are static).
     */
    public static void stopService(ServiceController<BusTvServices> service) throws InterruptedException {
        // Waits at most 10 s of real time, then destroys the service whether or not the work has
        // ended.
        long end = System.currentTimeMillis() + 10_000;
        // The client is read once here; if no API client has been built, only the isRUNNING flag
        // is watched.
        OkHttpClient client = DownloadUtils.apiClient == null ? null : (OkHttpClient) DownloadUtils.apiClient.callFactory();
        while (System.currentTimeMillis() < end && ((client != null && client.dispatcher().runningCallsCount() > 0)
                || DownloadUtils.getPreferences(app()).getBoolean("isRUNNING", false))) {
            // Idling the main looper lets the steps the calls and sync posted to the main thread
            // run, so they can finish.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        service.destroy();
    }

    /**
     * Pins joda's clock (the player's and the ad schedule's time, +05:30) at half past the current hour, or past
     * latestHour if later, so no hour boundary is crossed during a test; returns the pinned hour.
     */
    public static int pinClockAtHalfPast(int latestHour) {
        // now() reads joda's own clock, so a time fixed by an earlier call is the base for the new
        // pin.
        DateTime now = DateTime.now(DateTimeZone.forOffsetHoursMinutes(5, 30));
        // For example, at 22:10 (+05:30) with latestHour 20 the clock is fixed at 20:30 of the
        // same day; at 09:10 it is fixed at 09:30.
        DateTimeUtils.setCurrentMillisFixed(now.withTime(Math.min(now.getHourOfDay(), latestHour), 30, 0, 0).getMillis());
        return Math.min(now.getHourOfDay(), latestHour);
    }

    /** Runs the main looper until the condition holds; fails after the timeout (real milliseconds). */
    public static void waitFor(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            // The looper is idled before every check, so posted work runs even when the condition
            // already holds.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a condition that holds at the last
            // poll still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in " + timeoutMillis + " ms");
            }
            // The 20 ms real sleep lets background threads make progress between polls.
            Thread.sleep(20);
        }
    }
}
