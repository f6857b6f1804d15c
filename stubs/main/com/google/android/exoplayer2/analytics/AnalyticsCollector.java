// Plain stand-in for ExoPlayer 2.11's AnalyticsCollector. Nothing is collected; only the constructor
// is called.
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.util.Clock;

public class AnalyticsCollector {
    /**
     * The clock is ignored here; the real collector timestamps events with it.
     */
    public AnalyticsCollector(Clock clock) {
    }
}
