/*
 * Runnable that checks connectivity with the stored Context and, only when online, constructs an
 * OnlineJob.
 */
package app.session;

import android.content.Context;

import app.session.network.jobs.online.OnlineJob;

import com.instabug.library.network.NetworkManager;

class OnlineCheckTask implements Runnable {

    private final Context context;

    OnlineCheckTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        if (NetworkManager.isOnline(context)) {
            // When offline nothing happens, and no retry is scheduled here.
            new OnlineJob(context);
        }
    }

}
