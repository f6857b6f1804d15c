// Plain stand-in for ExoPlayer 2.11's Player. ExoPlayer is a renderer and is not served; this and the
// other com.google.android.exoplayer2 classes play a list of local files on the main Looper's clock (see
// ExoPlayerImpl). The app names the nested EventListener, whose every callback is a default no-op, and
// the two getters BasePlayer implements.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * The real interface declares many more methods, such as playback and seek controls, which are
 * absent here.
 */
public interface Player {

    /** The current window's duration in ms, or TIME_UNSET. Safe from any thread. */
    long getContentDuration();

    /** -1 (INDEX_UNSET) at the end of a non-looping timeline or when it is empty. */
    int getNextWindowIndex();

    interface EventListener {
        default void onTimelineChanged(Timeline timeline, int reason) {
        }

        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        /** onLoadingChanged. */
        default void a(boolean isLoading) {
        }

        /** playbackState: 1 idle, 2 buffering, 3 ready, 4 ended. */
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        /** onIsPlayingChanged. */
        default void b(boolean isPlaying) {
        }

        /** onShuffleModeEnabledChanged. */
        default void c(boolean shuffleModeEnabled) {
        }

        /** onRepeatModeChanged. */
        default void a(int repeatMode) {
        }

        /** onPlaybackSuppressionReasonChanged. */
        default void c(int playbackSuppressionReason) {
        }

        /** reason: 0 period transition, 1 seek. */
        default void onPositionDiscontinuity(int reason) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        /** onSeekProcessed. */
        default void a() {
        }

        /** A second no-argument callback the app overrides (deprecated there); never called. */
        default void b() {
        }
    }
}
