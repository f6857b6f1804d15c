/*
 * Start launcher (not a test, and not the app): plays the host for the app on Robolectric. It starts the
 * ad-server and geolocation stand-ins with their small data set, points the app's settings at them, grants the
 * permissions a user grants, launches the app's launcher activity, then lets the app run (simulated time) and
 * prints what each screen shows whenever it changes. Started activities and services are brought up as the
 * system would; a finished activity hands its result to the one that started it.
 *   mvn -q test -Dtest=StartApp [-Dlogin=<id>:<password>] [-Dseconds=<simulated seconds, default 90>]
 * With -Dlogin it types the account into the login screen and presses Login.
 */
package com.solvivik.mybustvapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solvivik.mybustvapplication.server.AdServer;
import com.solvivik.mybustvapplication.server.GeoServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import app.syrelin.DownloadUtils;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private final Deque<Activity> stack = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    private String lastScreen = "";
    private boolean typed;

    @Test
    public void run() throws Exception {
        AdServer ads = AdServer.sample().start();
        GeoServer geo = new GeoServer(ads.testKey).start();
        System.setProperty("geolocation_url", geo.url());
        DownloadUtils.getPreferences(TestSupport.app()).edit().putString("base_url", ads.baseUrl()).commit();
        TestSupport.grantPermissions();
        System.out.println("Ad server " + ads.baseUrl() + ", geolocation " + geo.url());

        Intent launch = TestSupport.app().getPackageManager().getLaunchIntentForPackage(TestSupport.app().getPackageName());
        push(Robolectric.buildActivity(SplashActivity.class, launch).setup().get(), -1);
        String login = System.getProperty("login");
        long steps = Long.getLong("seconds", 90) * 4;
        for (long step = 0; step < steps && !stack.isEmpty(); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(25);
            Activity top = stack.peek();
            startServices();
            ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
            if (next != null) {
                // The new activity is set up while the one below stays resumed, where Android
                // would pause it first.
                push(Robolectric.buildActivity(activityClass(next.intent), next.intent).setup().get(), next.requestCode);
            } else if (top.isFinishing()) {
                // The finished activity leaves the stack without onPause, onStop or onDestroy, and
                // only the top one is checked, so a finished activity below it stays.
                pop();
            } else if (login != null && !typed && top instanceof LoginActivity) {
                typed = true;
                String[] account = login.split(":", 2);
                ((EditText) top.findViewById(R.id.input_email)).setText(account[0]);
                ((EditText) top.findViewById(R.id.input_password)).setText(account.length > 1 ? account[1] : "");
                System.out.println("-- typed " + account[0] + " and pressed Login");
                top.findViewById(R.id.btn_login).performClick();
            }
            print();
        }
        ads.stop();
        geo.stop();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private void push(Activity activity, int requestCode) {
        stack.push(activity);
        requestCodes.push(requestCode);
        System.out.println("== " + activity.getClass().getSimpleName() + " opens");
    }

    private void pop() {
        Activity done = stack.pop();
        int requestCode = requestCodes.pop();
        System.out.println("== " + done.getClass().getSimpleName() + " closes");
        Activity parent = stack.peek();
        if (parent != null && requestCode >= 0) {
            ShadowActivity shadow = shadowOf(done);
            shadowOf(parent).receiveResult(done.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        }
    }

    private void startServices() {
        Intent service;
        while ((service = shadowOf(TestSupport.app()).getNextStartedService()) != null) {
            // Started services of other classes are drained and never run, where Android would
            // start them.
            if (BusTvServices.class.getName().equals(service.getComponent().getClassName())) {
                System.out.println("== BusTvServices starts");
                // Each start intent builds and creates a new BusTvServices with startId 1, where
                // Android creates a running service once and passes a rising startId to each later
                // onStartCommand.
                Robolectric.buildService(BusTvServices.class, service).create().startCommand(0, 1);
            }
        }
    }

    private void print() {
        Activity top = stack.peek();
        if (top == null) {
            return;
        }
        StringBuilder screen = new StringBuilder(top.getClass().getSimpleName()).append(":");
        texts(top.getWindow().getDecorView(), screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == top) {
            screen.append("\n   [dialog]");
            texts(dialog.getWindow().getDecorView(), screen);
        }
        if (!screen.toString().equals(lastScreen)) {
            lastScreen = screen.toString();
            System.out.println(lastScreen);
        }
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n   ").append(((TextView) view).getText().toString().trim().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
