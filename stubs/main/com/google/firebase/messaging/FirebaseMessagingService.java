/*
 * Plain stand-in for the push-messaging service base class (the real SDK is not served and needs Play services).
 * Nothing delivers messages here: a test or the launcher creates the service and calls onMessageReceived itself.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** The platform's base does nothing with the message. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** Called when the push token changes. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null here; the real service returns a binder through which messages are
        // delivered.
        return null;
    }
}
