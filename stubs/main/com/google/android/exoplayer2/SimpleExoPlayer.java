// Plain stand-in for ExoPlayer 2.11's SimpleExoPlayer. The renderers, track selector, load control,
// bandwidth meter and analytics arguments are inert; the player itself is the ExoPlayerImpl in field
// player (player.listeners is the listener list the app adds to directly).
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Looper;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Clock;

public class SimpleExoPlayer extends BasePlayer implements ExoPlayer {
    public final ExoPlayerImpl player;

    public SimpleExoPlayer(Context context, DefaultRenderersFactory renderersFactory,
                           DefaultTrackSelector trackSelector, DefaultLoadControl loadControl,
                           DefaultBandwidthMeter bandwidthMeter, AnalyticsCollector analyticsCollector, Clock clock,
                           Looper looper) {
        // Only the clock and looper are used here; the context, renderers factory, track selector,
        // load control, bandwidth meter and analytics collector are ignored, unlike the real
        // class, which builds its renderers and wiring from them.
        player = new ExoPlayerImpl(clock, looper);
    }

    /** Logs a warning once when called off the player's Looper. */
    public void verifyApplicationThread() {
        player.verifyApplicationThread();
    }

    /** Ready and playWhenReady (false on a new player). */
    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void stop(boolean reset) {
        verifyApplicationThread();
        player.stop(reset);
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        verifyApplicationThread();
        player.seekTo(windowIndex, positionMs);
    }

    @Override
    public int getCurrentWindowIndex() {
        return player.getCurrentWindowIndex();
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public Timeline getCurrentTimeline() {
        return player.timeline;
    }

    @Override
    public void addListener(Player.EventListener listener) {
        player.addListener(listener);
    }

    @Override
    public void release() {
        verifyApplicationThread();
        player.release();
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        verifyApplicationThread();
        player.setPlayWhenReady(playWhenReady);
    }

    @Override
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        verifyApplicationThread();
        player.prepare(mediaSource, resetPosition, resetState);
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        prepare(mediaSource, true, true);
    }

    @Override
    public long getContentDuration() {
        return player.getDuration();
    }

    @Override
    public int getNextWindowIndex() {
        return player.getNextWindowIndex();
    }
}
