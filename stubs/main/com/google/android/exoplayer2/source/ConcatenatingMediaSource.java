// Plain stand-in for ExoPlayer 2.11's ConcatenatingMediaSource: an ordered, thread-safe list of sources.
// A player that was prepared with it (directly or through LoopingMediaSource) sees later edits: each
// edit tells the watching players, which re-read their windows on their own Looper.
package com.google.android.exoplayer2.source;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The real class also offers move, clear and multi-source add methods and atomic or shuffle-order
 * constructors, none of which exist here.
 */
public final class ConcatenatingMediaSource implements MediaSource {
    private final List<MediaSource> sources = new ArrayList<>();
    final CopyOnWriteArrayList<Runnable> watchers = new CopyOnWriteArrayList<>();

    public void addMediaSource(MediaSource source) {
        addMediaSource(source, null, null);
    }

    /** The onCompletionAction runs on the handler when given. */
    public void addMediaSource(MediaSource source, Handler handler, Runnable onCompletionAction) {
        if (source == null) {
            throw new NullPointerException();
        }
        synchronized (sources) {
            sources.add(source);
        }
        changed();
        if (handler != null && onCompletionAction != null) {
            handler.post(onCompletionAction);
        }
    }

    public MediaSource getMediaSource(int index) {
        synchronized (sources) {
            return sources.get(index);
        }
    }

    /** removeMediaSource. */
    public void b(int index) {
        synchronized (sources) {
            sources.remove(index);
        }
        changed();
    }

    /** removeMediaSourceRange(fromIndex, toIndex), toIndex exclusive. */
    public void a(int fromIndex, int toIndex) {
        synchronized (sources) {
            sources.subList(fromIndex, toIndex).clear();
        }
        changed();
    }

    /** getSize. */
    public int h() {
        synchronized (sources) {
            return sources.size();
        }
    }

    /** A list has no tag, as in the real class. */
    @Override
    public Object getTag() {
        return null;
    }

    List<MediaSource> snapshot() {
        synchronized (sources) {
            return new ArrayList<>(sources);
        }
    }

    private void changed() {
        for (Runnable watcher : watchers) {
            watcher.run();
        }
    }
}
