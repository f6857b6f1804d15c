/*
 * Checks SplashActivity with permissions granted and a fresh AdServer for each test. With a stored
 * user and content for today, the splash starts MainActivity for channel 12 and finishes. With no
 * network, it shows a warning and starts nothing. Other tests drive the splash's download list,
 * whose row button pauses an entry held by the object from j.a_4.a(). Another test drives a hidden
 * tap gesture that opens a password dialog.
 */
package com.solvivik.mybustvapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.solvivik.mybustvapplication.server.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.syrelin.DownloadListAdapter;
import n.k.a.f;
import n.k.a.j;
import n.k.a.v_2;
import n.k.a.x_2;

/** What the splash decides for a logged-in device, and its download list. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private AdServer server;
    /** The sync service a test started; destroyed after it so that it stops reacting to later tests' events. */
    private ServiceController<BusTvServices> busTvService;

    @Before
    public void setUp() throws Exception {
        TestSupport.grantPermissions();
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        if (busTvService != null) {
            // Stopping the service keeps it from reacting to later tests' EventBus posts.
            TestSupport.stopService(busTvService);
        }
        server.stop();
    }

    @Test
    public void downloadedContentForTodayStartsThePlayerWithItsChannel() throws Exception {
        TestSupport.storeUser(server.account("bus101@fleet.example"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash starts the sync service for a stored user. Robolectric records the start but
        // does not run it, so the test builds the service from that intent.
        Intent service = shadowOf(TestSupport.app()).getNextStartedService();
        busTvService = Robolectric.buildService(BusTvServices.class, service).create().startCommand(0, 1);

        // Once the splash shows this text, the player start is posted for later. The main looper
        // is advanced one second before the started intent is read.
        TestSupport.waitFor(() -> "Shortly start Playing...".equals(splash.infoText.getText().toString()), 15000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent player = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), player.getComponent().getClassName());
        // Channel 12 is the one the server's bus101 account uses.
        assertEquals("12", player.getStringExtra("channel_ID"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noContentAndNoNetworkShowsTheConnectivityWarning() throws Exception {
        TestSupport.storeUser(server.account("bus101@fleet.example"));
        ConnectivityManager network = (ConnectivityManager) TestSupport.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The user is stored first so the splash takes the logged-in path. A null active network
        // then makes it see the device as offline.
        shadowOf(network).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // The warning alert appears asynchronously. Afterwards the info text reads "No internet"
        // and no activity has been started.
        TestSupport.waitFor(() -> alert("Connectivity Error") != null, 5000);
        assertEquals("No internet", splash.infoText.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void theListShowsAQueuedDownloadAndItsPauseReachesTheDownloadManager() throws Exception {
        n.k.a.b0.d downloads = (n.k.a.b0.d) j.a_4.a();
        downloads.d(); // frozen, so the download stays queued
        v_2 request = new v_2(server.baseUrl() + "media/12/videos/345.mp4",
                new File(TestSupport.app().getExternalFilesDir(null), "345.mp4").getPath());
        // The list row later shows "12_345", the value put into g here.
        request.c = 12;
        request.g = "12_345";
        downloads.a(request, null, null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The adapter fills its list asynchronously.
        TestSupport.waitFor(() -> splash.adapter.getItemCount() == 1, 5000);

        // The row is created and bound by hand, so the test reads exactly what position 0 shows.
        DownloadListAdapter.ViewHolder row = splash.adapter.createViewHolder(splash.recyclerView, 0);
        splash.adapter.bindViewHolder(row, 0);
        assertEquals("12_345", row.titleText.getText().toString());
        assertEquals("QUEUED", row.statusText.getText().toString());
        assertEquals("Pause", row.actionButton.getText().toString());
        row.actionButton.performClick();

        // The adapter's row changes first. The list is then read back from the downloads object
        // itself, to confirm the pause reached it and not just the adapter.
        TestSupport.waitFor(() -> splash.adapter.rows.get(0).download.k == x_2.PAUSED, 5000);
        AtomicReference<List<f>> listed = new AtomicReference<>();
        // The cast selects the overload that takes a callback with a list of f.
        downloads.a((n.k.b.m_2<List<f>>) listed::set);
        TestSupport.waitFor(() -> listed.get() != null, 5000);
        assertEquals(x_2.PAUSED, ((n.k.a.y.d) listed.get().get(0)).k);
        // Binding again turns the button into "Resume" for the paused entry.
        splash.adapter.bindViewHolder(row, 0);
        assertEquals("Resume", row.actionButton.getText().toString());
    }

    @Test
    public void fourTapsDoNothingFiveOpenThePasswordDialogAndAWrongPasswordKeepsTheSwitchHidden() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Four taps open nothing, and the fifth one below opens the dialog.
        tap(splash, 4);
        assertNull(alert("Password"));

        tap(splash, 1);
        AlertDialog dialog = alert("Password");
        ((EditText) shadowOf(dialog).getView()).setText("not-the-password");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs any work the click posted before the switch is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, splash.networkSwitch.getVisibility());
    }

    private static void tap(SplashActivity splash, int times) {
        for (int i = 0; i < times; i++) {
            long now = SystemClock.uptimeMillis();
            // Each tap is a single ACTION_UP event at the current uptime, sent through the
            // activity's own dispatchTouchEvent.
            splash.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        }
    }

    /** The showing alert with that title, or null (the location check may show its own alert too). */
    private static AlertDialog alert(String title) {
        // Only alerts still showing are matched by title. A null title becomes "null" and matches
        // nothing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }
}
