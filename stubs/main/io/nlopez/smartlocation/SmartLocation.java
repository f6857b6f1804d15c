/*
 * Replacement of SmartLocation (io.nlopez.smartlocation, not served) over the platform
 * LocationManager: with(Context), location(), and the LocationControl it returns, holding the
 * params, the provider and oneFix. As in the library, one provider is kept per context, so stop() on
 * a freshly made control stops the provider an earlier control started.
 */
package io.nlopez.smartlocation;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

import io.nlopez.smartlocation.location.LocationProvider;
import io.nlopez.smartlocation.location.config.LocationParams;
import io.nlopez.smartlocation.location.providers.LocationManagerProvider;

public class SmartLocation {
    private static final Map<Context, LocationProvider> PROVIDERS = new WeakHashMap<>();

    public final Context context;
    private final Context owner;

    private SmartLocation(Context context) {
        this.owner = context;
        this.context = context.getApplicationContext();
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation(context);
    }

    public LocationControl location() {
        return new LocationControl(this);
    }

    public static class LocationControl {
        public final SmartLocation smartLocation;
        public LocationParams params;
        public LocationProvider provider;
        public boolean oneFix;

        LocationControl(SmartLocation smartLocation) {
            this.smartLocation = smartLocation;
            synchronized (PROVIDERS) {
                LocationProvider provider = PROVIDERS.get(smartLocation.owner);
                if (provider == null) {
                    provider = new LocationManagerProvider(smartLocation.context);
                    PROVIDERS.put(smartLocation.owner, provider);
                }
                this.provider = provider;
            }
        }
    }
}
