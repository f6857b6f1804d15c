/*
 * Replacement of SmartLocation's LocationProvider interface (not served).
 */
package io.nlopez.smartlocation.location;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.location.config.LocationParams;

public interface LocationProvider {
    void start(OnLocationUpdatedListener listener, LocationParams params, boolean oneFix);

    void stop();
}
