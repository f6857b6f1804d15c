/*
 * Runnable whose run() calls continueStartup on the splash activity it was built with.
 */
package app.syrelin;

import com.solvivik.mybustvapplication.SplashActivity;

public class SplashDelayedStart implements Runnable {

    public final SplashActivity activity;

    public SplashDelayedStart(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.continueStartup();
    }
}
