/*
 * Decides the splash screen's next step. If the channel returned by the download retry has
 * downloaded items, it shows a message and schedules ChannelLaunchTask one second later.
 * Otherwise, when there is no network, it shows a connectivity alert whose only button is Cancel.
 * The lookups run in run() itself, and all view and dialog work is handed to the UI thread through
 * runOnUiThread.
 */
package app.syrelin;

import android.app.AlertDialog;

import androidx.appcompat.R;
import com.solvivik.mybustvapplication.SplashActivity;

import app.media.db.entity.ChannelInfo;

public class SplashConnectivityCheck implements Runnable {

    public final SplashActivity activity;

    public SplashConnectivityCheck(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A null result (no channel with downloaded content today) counts as no downloads.
        ChannelInfo channelInfo = DownloadUtils.retryPendingDownloads();
        {

            Marker playMarker = activity.database.syreLinDao();
            String channelId = channelInfo == null ? null : channelInfo.getChannelId();
            // A null channel id skips the query and gives 0, which sends control to the else
            // branch.
            int downloadNum = channelId == null ? 0 : ((MediaPlayListDaoImpl) playMarker).getPlayingDownloadedByChannel(channelId).size();

            activity.runOnUiThread(() -> {
                if (downloadNum > 0) {
                    activity.infoText.setText("Shortly start Playing...");
                    // channelInfo is non-null here, because a positive count is only possible when
                    // a channel id was found.
                    activity.startHandler.postDelayed(new ChannelLaunchTask(activity, channelInfo.getChannelId()), 1000);
                } else {
                    // With a network and no downloads, neither branch acts, and the splash screen
                    // is left as it is.
                    if (!DownloadUtils.isNetworkAvailable(activity)) {
                        activity.infoText.setText("No internet");
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Theme_AppCompat);
                        builder.setTitle("Connectivity Error");
                        builder.setMessage("No Internet Connection found...");
                        builder.setNegativeButton("Cancel", new CancelDialogListener(activity));
                        try {
                            // The alert is not shown once the activity is finishing.
                            if (!activity.isFinishing())
                                builder.create().show();
                        } catch (Exception e) {
                        }
                    }

                }
            });
        }
    }
}
