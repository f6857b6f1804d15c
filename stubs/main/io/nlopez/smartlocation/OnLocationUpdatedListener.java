/*
 * Replacement of SmartLocation's OnLocationUpdatedListener (not served).
 */
package io.nlopez.smartlocation;

import android.location.Location;

public interface OnLocationUpdatedListener {
    void onLocationUpdated(Location location);
}
