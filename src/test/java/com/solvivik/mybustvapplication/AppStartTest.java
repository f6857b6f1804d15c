/*
 * Launches SplashActivity through the package's launcher intent, as the system would, on a device
 * with no stored user. It checks the splash's first screen and what it starts next. The splash
 * shows its waiting text and opens LoginActivity for a result under request code 401. It does not
 * start the sync service yet.
 */
package com.solvivik.mybustvapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The app starts as the host starts it: the Application, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstStartWithNoUserShowsTheSplashAndOpensTheLogin() {
        TestSupport.grantPermissions();
        Intent launch = TestSupport.app().getPackageManager().getLaunchIntentForPackage(TestSupport.app().getPackageName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();

        TextView info = splash.get().findViewById(R.id.infoTxt);
        assertEquals("Wait...", info.getText().toString());
        ShadowActivity.IntentForResult login = shadowOf(splash.get()).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(401, login.requestCode);
        // No service starts at this point: LoginTest shows that the sync service starts only after
        // the login's result comes back to the splash.
        assertNull(shadowOf(TestSupport.app()).getNextStartedService());
    }
}
