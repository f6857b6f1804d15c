/*
 * Broadcast receiver that passes a network-available signal on to the registered listeners.
 */
package app.syrelin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches CONNECTIVITY_ACTION broadcasts and, whenever the device has a connected network, asks each
 * listener to refresh the database (upload what was queued while offline).
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    public interface Listener {
        void onLocationTimeout();

        void startDatabaseRefresh();
    }

    public final List<Listener> listeners = new ArrayList<>();
    public Context context;

    public void initialize(Context context) {
        // The application context is kept rather than the caller's. onReceive checks the network
        // with it instead of the broadcast's context, so initialize is expected to run before
        // broadcasts arrive.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any broadcast received while a network is available triggers a refresh on every
        // listener; broadcasts received while offline do nothing.
        if (DownloadUtils.isNetworkAvailable(this.context)) {
            for (Listener listener : listeners) {
                listener.startDatabaseRefresh();
            }
        }
    }
}
