package com.solvivik.mybustvapplication;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.solvivik.mybustvapplication.server.AdServer;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.media.db.entity.LoginResponse;
import app.syrelin.DownloadUtils;

/** What the app's tests share: a fresh database and API client, the ad-server stand-in, a stored user. */
public final class TestSupport {

    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    private TestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the sample ad server, points the app at it and gives the app a new database. */
    public static AdServer startServer() throws Exception {
        DownloadUtils.database = null;
        DownloadUtils.apiClient = null;
        AdServer server = AdServer.sample().start();
        DownloadUtils.getPreferences(app()).edit().putString("base_url", server.baseUrl()).commit();
        return server;
    }

    /** Stores the account as the logged-in user, as a successful login does. */
    public static void storeUser(AdServer.Account account) {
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
        return BACKGROUND.submit(work).get();
    }

    /** Runs the main looper until the condition holds; fails after the timeout (real milliseconds). */
    public static void waitFor(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in " + timeoutMillis + " ms");
            }
            Thread.sleep(20);
        }
    }
}
