/*
 * Replacement of SmartLocation's LocationManagerProvider (not served): forwards location updates from
 * the platform LocationManager to the app's listener. The app asks MEDIUM accuracy only, which the
 * library serves from the network provider. stop() is safe when not started.
 */
package io.nlopez.smartlocation.location.providers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.location.LocationProvider;
import io.nlopez.smartlocation.location.config.LocationParams;

public class LocationManagerProvider implements LocationProvider, LocationListener {
    private final LocationManager locationManager;
    private OnLocationUpdatedListener listener;
    private boolean oneFix;
    private boolean started;

    public LocationManagerProvider(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    @Override
    public synchronized void start(OnLocationUpdatedListener listener, LocationParams params, boolean oneFix) {
        stop();
        this.listener = listener;
        this.oneFix = oneFix;
        // With oneFix, this stub still asks for repeated updates and stops after the first one in
        // onLocationChanged, where SmartLocation asks LocationManager for a single update.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, params.interval,
                params.distance, this, Looper.getMainLooper());
        started = true;
    }

    @Override
    public synchronized void stop() {
        if (started) {
            locationManager.removeUpdates(this);
            started = false;
        }
        listener = null;
    }

    @Override
    public void onLocationChanged(Location location) {
        OnLocationUpdatedListener current;
        synchronized (this) {
            current = listener;
            if (oneFix) {
                stop();
            }
        }
        if (current != null) {
            current.onLocationUpdated(location);
        }
    }
}
