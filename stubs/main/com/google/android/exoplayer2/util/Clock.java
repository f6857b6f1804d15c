// Plain stand-in for ExoPlayer 2.11's Clock. DEFAULT is the system uptime clock that Handler delays
// also use (and that Robolectric advances in tests).
package com.google.android.exoplayer2.util;

import android.os.SystemClock;

public interface Clock {
    Clock DEFAULT = SystemClock::uptimeMillis;

    /**
     * Only uptimeMillis is declared; the real interface also has elapsedRealtime and
     * createHandler.
     */
    long uptimeMillis();
}
