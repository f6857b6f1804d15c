// Plain stand-in for ExoPlayer 2.11's LoopingMediaSource: the child's windows, repeated forever (after
// the last window comes window 0).
package com.google.android.exoplayer2.source;

public final class LoopingMediaSource implements MediaSource {
    final MediaSource child;

    /**
     * There is no loop-count constructor here, unlike the real class.
     */
    public LoopingMediaSource(MediaSource child) {
        this.child = child;
    }

    /** getTag: the child's, as in the real class. */
    @Override
    public Object getTag() {
        return child.getTag();
    }
}
