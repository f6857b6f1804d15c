// Plain stand-in for ExoPlayer 2.11's ExoPlayerImpl (the object in SimpleExoPlayer's field player;
// ExoPlayer is a renderer and is not served). It renders nothing but keeps real player time: the windows
// of the prepared source (ProgressiveMediaSource files, ConcatenatingMediaSource lists, LoopingMediaSource
// looping), the current window index and position, play/pause, and the playback state (1 idle,
// 2 buffering, 3 ready, 4 ended). A window lasts the duration in its MP4 header; the position advances
// with the uptime clock while the player is ready and playing, and a Handler on the player's Looper ends
// the window, so a test advancing Robolectric's main Looper drives playback. At a window's end it moves
// to the next window (firing onPositionDiscontinuity(0)) or, with no next window, goes to state 4. A
// window whose file is missing, unreadable or not an MP4 fires onPlayerError and sends the player to
// state 1, as the real player does. As in the real 2.11 player, prepare() reports state 2 at once and
// state 3 from the Looper (after a prepare that resets the state, the duration is unknown until then),
// seekTo() fires onPositionDiscontinuity(1) before it returns, and setPlayWhenReady() reports a changed
// value. An empty timeline stays in state 2 and takes a seek without a callback (the app's full-screen
// ad screen expects an empty list to stay open; the real player would end it).
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.SourceWindows;
import com.google.android.exoplayer2.util.Clock;

public final class ExoPlayerImpl {
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    public static final int INDEX_UNSET = -1;
    public static final int STATE_IDLE = 1;
    public static final int STATE_BUFFERING = 2;
    public static final int STATE_READY = 3;
    public static final int STATE_ENDED = 4;
    private static final int DISCONTINUITY_PERIOD_TRANSITION = 0;
    private static final int DISCONTINUITY_SEEK = 1;
    private static final int DISCONTINUITY_INTERNAL = 4;

    /** The listeners, called on the player's Looper. */
    public final CopyOnWriteArrayList<BasePlayer.ListenerHolder> listeners = new CopyOnWriteArrayList<>();
    /** The current timeline: the prepared source's live window count. */
    public final Timeline timeline = new Timeline() {
        @Override
        public int getWindowCount() {
            return SourceWindows.of(source).size();
        }
    };

    private final Clock clock;
    private final Looper looper;
    private final Handler handler;
    private final Runnable ready = this::onReady;
    private final Runnable windowEnd = this::onWindowEnd;
    private final Runnable edited = this::onEdited;
    /** Called by a list of the source after an edit, on the editing thread. */
    private final Runnable watcher;

    private volatile MediaSource source;
    private ProgressiveMediaSource current;
    private volatile int index;
    private volatile long duration = TIME_UNSET;
    private volatile int state = STATE_IDLE;
    private volatile boolean playWhenReady;
    private volatile long basePosition;
    private volatile long baseTime;
    private volatile boolean advancing;
    private volatile boolean released;
    private boolean warnedThread;

    public ExoPlayerImpl(Clock clock, Looper looper) {
        this.clock = clock;
        this.looper = looper;
        this.handler = new Handler(looper);
        this.watcher = () -> {
            handler.removeCallbacks(edited);
            handler.post(edited);
        };
    }

    public void verifyApplicationThread() {
        if (Looper.myLooper() != looper && !warnedThread) {
            warnedThread = true;
            Log.w("ExoPlayerImpl", "Player is accessed on the wrong thread.", new IllegalStateException());
        }
    }

    public void addListener(Player.EventListener listener) {
        listeners.addIfAbsent(new BasePlayer.ListenerHolder(listener));
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        // onTimelineChanged is fired neither here nor in onEdited; the real player reports each
        // new timeline to its listeners.
        freeze();
        handler.removeCallbacks(ready);
        if (source != null) {
            SourceWindows.unwatch(source, watcher);
        }
        source = mediaSource;
        SourceWindows.watch(mediaSource, watcher);
        List<ProgressiveMediaSource> windows = SourceWindows.of(mediaSource);
        if (resetPosition) {
            current = null;
            index = 0;
            basePosition = 0;
        }
        placeCurrent(windows);
        if (resetState) {
            // as in the real player, a reset timeline has no duration until the source is prepared
            duration = TIME_UNSET;
        }
        boolean changed = setState(STATE_BUFFERING);
        if (!windows.isEmpty()) {
            handler.post(ready);
        }
        if (changed) {
            fireState();
        }
    }

    public void setPlayWhenReady(boolean value) {
        if (value == playWhenReady) {
            return;
        }
        freeze();
        playWhenReady = value;
        resume();
        fireState();
    }

    public void seekTo(int windowIndex, long positionMs) {
        List<ProgressiveMediaSource> windows = SourceWindows.of(source);
        if (windowIndex < 0 || (!windows.isEmpty() && windowIndex >= windows.size())) {
            throw new IllegalStateException("Illegal seek position: window " + windowIndex + " of " + windows.size());
        }
        freeze();
        index = windowIndex;
        if (windows.isEmpty()) {
            // nothing to play yet: the seek is kept for the next prepare, without a callback
            current = null;
            basePosition = positionMs == TIME_UNSET ? 0 : Math.max(0, positionMs);
            return;
        }
        current = windows.get(windowIndex);
        duration = durationOf(current);
        basePosition = positionMs == TIME_UNSET ? 0 : Math.max(0, positionMs);
        boolean restart = state == STATE_ENDED && setState(STATE_BUFFERING);
        if (restart) {
            handler.post(ready);
        }
        ExoPlaybackException error = state == STATE_READY ? probe() : null;
        if (error == null) {
            resume();
        }
        fireDiscontinuity(DISCONTINUITY_SEEK);
        if (restart) {
            fireState();
        }
        if (error != null) {
            handler.post(() -> fail(error));
        }
    }

    /** stop(reset): back to state 1; with reset the source and position are dropped too. */
    public void stop(boolean reset) {
        freeze();
        handler.removeCallbacks(ready);
        if (reset) {
            if (source != null) {
                SourceWindows.unwatch(source, watcher);
            }
            source = null;
            current = null;
            index = 0;
            basePosition = 0;
            duration = TIME_UNSET;
        }
        if (setState(STATE_IDLE)) {
            fireState();
        }
    }

    /** release: no more playback and no more callbacks. */
    public void release() {
        freeze();
        released = true;
        handler.removeCallbacksAndMessages(null);
        if (source != null) {
            SourceWindows.unwatch(source, watcher);
        }
    }

    /**
     * Suppression is not modelled; the real player also requires no playback suppression reason,
     * such as a transient loss of audio focus.
     */
    public boolean isPlaying() {
        return state == STATE_READY && playWhenReady;
    }

    public int getCurrentWindowIndex() {
        return index;
    }

    public long getCurrentPosition() {
        long position = basePosition;
        if (advancing) {
            position += clock.uptimeMillis() - baseTime;
        }
        long length = duration;
        if (length != TIME_UNSET && position > length) {
            position = length;
        }
        return Math.max(0, position);
    }

    /** The current window's duration in ms, or TIME_UNSET; safe from any thread. */
    public long getDuration() {
        return duration;
    }

    public int getNextWindowIndex() {
        return nextIndex(SourceWindows.of(source).size());
    }

    private int nextIndex(int count) {
        if (count == 0) {
            return INDEX_UNSET;
        }
        if (index + 1 < count) {
            return index + 1;
        }
        return SourceWindows.loops(source) ? 0 : INDEX_UNSET;
    }

    private void onReady() {
        if (released || state != STATE_BUFFERING) {
            return;
        }
        List<ProgressiveMediaSource> windows = SourceWindows.of(source);
        if (windows.isEmpty()) {
            return;
        }
        freeze();
        placeCurrent(windows);
        ExoPlaybackException error = probe();
        if (error != null) {
            fail(error);
            return;
        }
        boolean changed = setState(STATE_READY);
        resume();
        if (changed) {
            fireState();
        }
    }

    private void onWindowEnd() {
        if (released || state != STATE_READY) {
            return;
        }
        freeze();
        List<ProgressiveMediaSource> windows = SourceWindows.of(source);
        int next = nextIndex(windows.size());
        if (next == INDEX_UNSET) {
            if (setState(STATE_ENDED)) {
                fireState();
            }
            return;
        }
        index = next;
        current = windows.get(next);
        basePosition = 0;
        duration = durationOf(current);
        ExoPlaybackException error = probe();
        if (error == null) {
            resume();
        }
        fireDiscontinuity(DISCONTINUITY_PERIOD_TRANSITION);
        if (error != null) {
            fail(error);
        }
    }

    /** A list inside the source was edited: find the current window again. */
    private void onEdited() {
        if (released || source == null) {
            return;
        }
        List<ProgressiveMediaSource> windows = SourceWindows.of(source);
        freeze();
        ProgressiveMediaSource before = current;
        placeCurrent(windows);
        boolean moved = before != null && current != before;
        if (moved) {
            basePosition = 0;
        }
        boolean changed = false;
        if (windows.isEmpty() && state == STATE_READY) {
            changed = setState(STATE_BUFFERING);
        } else if (!windows.isEmpty() && state == STATE_BUFFERING) {
            handler.removeCallbacks(ready);
            handler.post(ready);
        }
        ExoPlaybackException error = moved && state == STATE_READY ? probe() : null;
        if (error == null) {
            resume();
        }
        if (moved) {
            fireDiscontinuity(DISCONTINUITY_INTERNAL);
        }
        if (changed) {
            fireState();
        }
        if (error != null) {
            fail(error);
        }
    }

    /** onPlayerError, then state 1 (unless a listener already stopped the player). */
    private void fail(ExoPlaybackException error) {
        if (released || state == STATE_IDLE) {
            return;
        }
        freeze();
        handler.removeCallbacks(ready);
        for (BasePlayer.ListenerHolder holder : listeners) {
            holder.listener.onPlayerError(error);
        }
        // a listener may have sought meanwhile; the player stops all the same
        freeze();
        handler.removeCallbacks(ready);
        if (!released && setState(STATE_IDLE)) {
            fireState();
        }
    }

    /** Keeps the current window if it is still in the timeline, else the window at the same index. */
    private void placeCurrent(List<ProgressiveMediaSource> windows) {
        int found = -1;
        if (current != null) {
            found = index < windows.size() && windows.get(index) == current ? index : windows.indexOf(current);
        }
        if (found >= 0) {
            index = found;
        } else if (!windows.isEmpty()) {
            index = Math.max(0, Math.min(index, windows.size() - 1));
        }
        current = windows.isEmpty() ? null : windows.get(index);
        duration = durationOf(current);
    }

    /** The error the current window's file gives, or null when it plays. */
    private ExoPlaybackException probe() {
        if (current == null) {
            return null;
        }
        try {
            if (current.durationMs() < 0) {
                return new ExoPlaybackException("None of the available extractors could read the stream: "
                        + current.uri, null);
            }
            return null;
        } catch (IOException e) {
            return new ExoPlaybackException("Source error: " + current.uri, e);
        }
    }

    private static long durationOf(ProgressiveMediaSource window) {
        if (window == null) {
            return TIME_UNSET;
        }
        try {
            long ms = window.durationMs();
            return ms < 0 ? TIME_UNSET : ms;
        } catch (IOException e) {
            return TIME_UNSET;
        }
    }

    /** Stops the position at its current value. */
    private void freeze() {
        basePosition = getCurrentPosition();
        advancing = false;
        handler.removeCallbacks(windowEnd);
    }

    /** Lets the position advance and schedules the window's end, when ready and playing. */
    private void resume() {
        if (released || state != STATE_READY || !playWhenReady || duration == TIME_UNSET) {
            return;
        }
        baseTime = clock.uptimeMillis();
        advancing = true;
        handler.postDelayed(windowEnd, Math.max(0, duration - basePosition));
    }

    private boolean setState(int newState) {
        if (newState == state) {
            return false;
        }
        state = newState;
        return true;
    }

    /**
     * Only onPlayerStateChanged is called; the real player also calls onIsPlayingChanged when
     * isPlaying() changes.
     */
    private void fireState() {
        if (released) {
            return;
        }
        boolean pwr = playWhenReady;
        int playbackState = state;
        for (BasePlayer.ListenerHolder holder : listeners) {
            holder.listener.onPlayerStateChanged(pwr, playbackState);
        }
    }

    private void fireDiscontinuity(int reason) {
        if (released) {
            return;
        }
        for (BasePlayer.ListenerHolder holder : listeners) {
            holder.listener.onPositionDiscontinuity(reason);
        }
    }
}
