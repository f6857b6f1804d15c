// Plain stand-in for ExoPlayer 2.11's DefaultBandwidthMeter. Nothing is streamed, so there is no
// bandwidth to measure; getSingletonInstance(Context) returns the one instance, as the real one does.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultBandwidthMeter {
    private static DefaultBandwidthMeter instance;

    private DefaultBandwidthMeter() {
    }

    /**
     * The context is ignored here; the real meter uses it to estimate by network type.
     */
    public static synchronized DefaultBandwidthMeter getSingletonInstance(Context context) {
        if (instance == null) {
            instance = new DefaultBandwidthMeter();
        }
        return instance;
    }
}
