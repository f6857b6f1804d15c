/*
 * Plain stand-in for the push-messaging service base class (the real SDK is not served and needs Play services).
 * It keeps the names the app's shrunk code calls: a(n.d.c.q.b) = onMessageReceived, a(String) = onNewToken.
 * Nothing delivers messages here: a test or the launcher creates the service and calls a(...) itself.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import n.d.c.q.b;

public class FirebaseMessagingService extends Service {

    /** onMessageReceived: the platform's base does nothing with the message. */
    public void a(b remoteMessage) {
    }

    /** onNewToken: called when the push token changes. */
    public void a(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
