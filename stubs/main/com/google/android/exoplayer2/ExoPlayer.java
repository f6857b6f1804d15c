// Plain stand-in for ExoPlayer 2.11's ExoPlayer interface: the player calls the app makes on
// ExoPlayer-typed fields. Implemented by SimpleExoPlayer, which delegates to ExoPlayerImpl.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player {
    /** seekTo(windowIndex, positionMs); throws IllegalStateException for a window outside the timeline. */
    void seekTo(int windowIndex, long positionMs);

    int getCurrentWindowIndex();

    long getCurrentPosition();

    /** The current window's duration in ms, or TIME_UNSET. */
    long getDuration();

    Timeline getCurrentTimeline();

    void addListener(Player.EventListener listener);

    void release();

    void setPlayWhenReady(boolean playWhenReady);

    /** prepare(mediaSource, resetPosition, resetState). */
    void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState);

    /** prepare(mediaSource), the same as prepare(mediaSource, true, true). */
    void prepare(MediaSource mediaSource);
}
