// Plain stand-in for ExoPlayer 2.11's DefaultTrackSelector. The stand-in player has no tracks to
// select; only the constructor is called.
package com.google.android.exoplayer2.trackselection;

import android.content.Context;

public class DefaultTrackSelector {
    /**
     * The context is ignored here, unlike the real class, which derives default parameters from
     * it.
     */
    public DefaultTrackSelector(Context context) {
    }
}
