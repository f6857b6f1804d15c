/*
 * Replacement of SmartLocation's LocationState (not served): the shared instance and the platform
 * LocationManager.
 */
package io.nlopez.smartlocation.location.utils;

import android.content.Context;
import android.location.LocationManager;

public class LocationState {
    public static LocationState instance;

    public final LocationManager locationManager;

    public LocationState(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
