/*
 * Builds the activity's status report on the thread that runs it, then posts the finished text to
 * the info text view on the UI thread.
 */
package com.solvivik.mybustvapplication;

public class InfoTextUpdater implements Runnable {
    public final DownloadStatusListActivity activity;

    public InfoTextUpdater(DownloadStatusListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final String statusText = DownloadStatusListActivity.getStatusText(activity);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.infoText.setText(statusText);
            }
        });
    }
}
