/*
 * Runnable that opens the main screen for one channel and then finishes the splash activity. The
 * downloadsLoaded flag on the activity lets the launch happen at most once.
 */
package app.syrelin;

import android.content.Intent;

import com.solvivik.mybustvapplication.MainActivity;
import com.solvivik.mybustvapplication.SplashActivity;

public class ChannelLaunchTask implements Runnable {

    public final SplashActivity activity;
    public final String channelId;

    public ChannelLaunchTask(SplashActivity activity, String channelId) {
        this.activity = activity;
        this.channelId = channelId;
    }

    @Override
    public void run() {
        if (!activity.isFinishing())
            if (!activity.downloadsLoaded) {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                intent.putExtra("channel_ID", channelId);
                // Set before startActivity, so a repeated run of this task sees true and skips the
                // launch.
                activity.downloadsLoaded = true;
                activity.startActivity(intent);
            }
        activity.finish();
    }
}
