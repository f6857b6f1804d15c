/*
 * Dispatches each intent on the IntentService worker thread by its action: ACTION_FOO goes to
 * handleActionFoo and ACTION_BAZ to handleActionBaz, after both extras have been read. A null
 * intent or any other action returns without doing any work.
 */
package com.solvivik.mybustvapplication;

import android.app.IntentService;
import android.content.Intent;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class DownloadService extends IntentService {
    /**
     * Actions are compared with equals, so an intent's action string must match these values
     * exactly.
     */
    private static final String ACTION_FOO = "com.example.mybustvapplication.action.FOO";
    private static final String ACTION_BAZ = "com.example.mybustvapplication.action.BAZ";

    private static final String EXTRA_PARAM1 = "com.example.mybustvapplication.extra.PARAM1";
    private static final String EXTRA_PARAM2 = "com.example.mybustvapplication.extra.PARAM2";

    public DownloadService() {
        // The name given to super is used for the IntentService worker thread.
        super("DownloadService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_FOO.equals(action)) {
                intent.getStringExtra(EXTRA_PARAM1);
                intent.getStringExtra(EXTRA_PARAM2);
                handleActionFoo();
            } else if (ACTION_BAZ.equals(action)) {
                intent.getStringExtra(EXTRA_PARAM1);
                intent.getStringExtra(EXTRA_PARAM2);
                handleActionBaz();
            }
        }
    }

    public final void handleActionFoo() {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    public final void handleActionBaz() {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
