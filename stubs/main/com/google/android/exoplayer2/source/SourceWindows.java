// Part of the plain ExoPlayer stand-in (no real counterpart): how the player reads the windows of the
// stand-in sources ProgressiveMediaSource, ConcatenatingMediaSource and LoopingMediaSource, and watches a
// list for edits.
package com.google.android.exoplayer2.source;

import java.util.ArrayList;
import java.util.List;

public final class SourceWindows {
    private SourceWindows() {
    }

    /** The source's windows in play order (an empty list for null). */
    public static List<ProgressiveMediaSource> of(MediaSource source) {
        List<ProgressiveMediaSource> windows = new ArrayList<>();
        collect(source, windows);
        return windows;
    }

    /** Whether the source starts over after its last window. */
    public static boolean loops(MediaSource source) {
        return source instanceof LoopingMediaSource;
    }

    /** Runs watcher (on the editing thread) after every edit of a list inside the source. */
    public static void watch(MediaSource source, Runnable watcher) {
        if (source instanceof ConcatenatingMediaSource) {
            ConcatenatingMediaSource list = (ConcatenatingMediaSource) source;
            list.watchers.addIfAbsent(watcher);
            for (MediaSource child : list.snapshot()) {
                watch(child, watcher);
            }
        } else if (source instanceof LoopingMediaSource) {
            watch(((LoopingMediaSource) source).child, watcher);
        }
    }

    public static void unwatch(MediaSource source, Runnable watcher) {
        if (source instanceof ConcatenatingMediaSource) {
            ConcatenatingMediaSource list = (ConcatenatingMediaSource) source;
            list.watchers.remove(watcher);
            for (MediaSource child : list.snapshot()) {
                unwatch(child, watcher);
            }
        } else if (source instanceof LoopingMediaSource) {
            unwatch(((LoopingMediaSource) source).child, watcher);
        }
    }

    private static void collect(MediaSource source, List<ProgressiveMediaSource> out) {
        if (source instanceof ProgressiveMediaSource) {
            out.add((ProgressiveMediaSource) source);
        } else if (source instanceof ConcatenatingMediaSource) {
            for (MediaSource child : ((ConcatenatingMediaSource) source).snapshot()) {
                collect(child, out);
            }
        } else if (source instanceof LoopingMediaSource) {
            collect(((LoopingMediaSource) source).child, out);
        }
    }
}
