// Plain stand-in for ExoPlayer 2.11's MediaSource. Implemented by ProgressiveMediaSource (one file),
// ConcatenatingMediaSource (a list) and LoopingMediaSource (a looping wrapper); the player reads their
// windows through SourceWindows.
package com.google.android.exoplayer2.source;

public interface MediaSource {
    /**
     * Only getTag of the real interface's methods is declared.
     */
    Object getTag();
}
