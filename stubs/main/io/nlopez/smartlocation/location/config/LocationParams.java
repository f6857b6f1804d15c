/*
 * Replacement of SmartLocation's LocationParams (not served): accuracy (always MEDIUM, see
 * LocationManagerProvider), update interval in ms, smallest displacement in metres.
 */
package io.nlopez.smartlocation.location.config;

public class LocationParams {
    public final long interval;
    public final float distance;

    /**
     * Unlike SmartLocation's LocationParams, this stub drops the accuracy argument.
     */
    public LocationParams(LocationAccuracy accuracy, long interval, float distance) {
        this.interval = interval;
        this.distance = distance;
    }
}
