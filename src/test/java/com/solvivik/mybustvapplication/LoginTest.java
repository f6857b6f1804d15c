/*
 * Drives the login path end to end against a local AdServer. The splash opens LoginActivity, the
 * typed credentials are posted, and the returned user is stored through DownloadUtils. The test
 * hands the login result back to the splash by hand, and the splash must then start BusTvServices.
 * That service's playlist request must carry the stored user's id and auth key. Other tests check
 * that a missing field stops the request before it reaches the network, and that a rejected
 * password stores nothing.
 */
package com.solvivik.mybustvapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.solvivik.mybustvapplication.server.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.media.db.entity.LoginResponse;
import app.syrelin.DownloadUtils;

/** A device with no stored user logs in from the splash and goes on with that user. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * A fresh server is started in setUp and stopped in tearDown, so each test reads only its own
     * recorded posts.
     */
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
        // Only the first test starts the service, and the others leave this null. The service is
        // stopped before the server, so it sends nothing to a server that is already closed.
        if (busTvService != null) {
            TestSupport.stopService(busTvService);
        }
        server.stop();
    }

    @Test
    public void goodCredentialsStoreTheUserCloseTheLoginAndStartTheServiceForThatUser() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowActivity.IntentForResult opened = shadowOf(splash.get()).getNextStartedActivityForResult();
        assertEquals(401, opened.requestCode);

        // The login screen is built from the exact intent the splash started, so it sees whatever
        // the splash put in it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, opened.intent).setup().get();
        login.emailInput.setText("bus101@fleet.example");
        login.passwordInput.setText("secret101");
        login.loginButton.performClick();
        // The login completes asynchronously. The activity finishing is the sign that the response
        // was handled and the user was stored.
        TestSupport.waitFor(login::isFinishing, 5000);

        // The first "login" body shows the fields as sent: loginid carries the typed email, and
        // clientKey and reqtype are fixed values.
        JsonObject sent = server.bodies("login").get(0);
        assertEquals("bus101@fleet.example", sent.get("loginid").getAsString());
        assertEquals("BusTvAdmin", sent.get("clientKey").getAsString());
        assertEquals("login", sent.get("reqtype").getAsString());
        AdServer.Account account = server.account("bus101@fleet.example");
        LoginResponse user = DownloadUtils.getUser(login);
        assertEquals("101", user.getUserId());
        assertEquals(account.authKey, user.getAuthKey());

        // Nothing has started the service before the result reaches the splash, so the service
        // start below must come from the splash's result handling.
        assertNull(shadowOf(TestSupport.app()).getNextStartedService());
        // Robolectric does not route results between activities, so the login's result code and
        // intent are delivered to the splash under the original request by hand.
        shadowOf(splash.get()).receiveResult(opened.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertFalse(splash.get().isFinishing());
        Intent service = shadowOf(TestSupport.app()).getNextStartedService();
        assertEquals(BusTvServices.class.getName(), service.getComponent().getClassName());

        // The service gets one create and one start command, as the system would give it. It then
        // syncs by itself, so the test polls the server for the playlist request.
        busTvService = Robolectric.buildService(BusTvServices.class, service).create().startCommand(0, 1);
        TestSupport.waitFor(() -> !server.bodies("getplaylist").isEmpty(), 5000);
        // The user id and auth key are read from the headers of the recorded post, not from its
        // body.
        AdServer.Post playlist = server.posts.stream().filter(p -> "getplaylist".equals(p.reqtype)).findFirst().get();
        assertEquals("101", playlist.header("userid"));
        assertEquals(account.authKey, playlist.header("authKey"));
    }

    @Test
    public void aMissingUserNameOrPasswordShowsItsDialogAndSendsNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // Only the password is filled, so the user name check is the one that fails.
        login.passwordInput.setText("secret101");
        login.loginButton.performClick();
        assertTrue(shown("User Name is Missing"));

        login.emailInput.setText("bus101@fleet.example");
        login.passwordInput.setText("");
        login.loginButton.performClick();
        assertTrue(shown("Password is Missing"));

        // Neither attempt reached the server, and no user was stored.
        assertTrue(server.posts.isEmpty());
        assertNull(DownloadUtils.getUser(login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void aWrongPasswordShowsInvalidCredentialsAndStoresNoUser() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.emailInput.setText("bus101@fleet.example");
        login.passwordInput.setText("secret102");
        login.loginButton.performClick();

        // The rejection arrives asynchronously, so the test polls for the alert. Exactly one login
        // post must have been made.
        TestSupport.waitFor(() -> shown("invalid email or password"), 5000);
        assertEquals(1, server.bodies("login").size());
        assertNull(DownloadUtils.getUser(login));
        assertFalse(login.isFinishing());
    }

    /** Whether an alert with that message is showing (the location check may show its own alert too). */
    private static boolean shown(String message) {
        // An alert counts only while it is still showing, so a dismissed one cannot satisfy a
        // later check. String.valueOf turns a null message into "null", which never equals a real
        // message.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                return true;
            }
        }
        return false;
    }
}
