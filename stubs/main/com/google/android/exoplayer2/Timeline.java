// Plain stand-in for ExoPlayer 2.11's Timeline; only the window count is read.
package com.google.android.exoplayer2;

public abstract class Timeline {
    /**
     * The real class also declares window and period getters.
     */
    public abstract int getWindowCount();
}
