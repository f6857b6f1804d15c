// Plain stand-in for ExoPlayer 2.11's Player (shrunk name n.d.a.b.p0). ExoPlayer is a renderer and is
// not served; this and the other n.d.a.b classes play a list of local files on the main Looper's clock
// (see ExoPlayerImpl). The app names only the nested EventListener; every callback is a default no-op.
package n.d.a.b;

public interface p0 {

    /** Player.EventListener. */
    interface b {
        /** onTimelineChanged(timeline, reason). */
        default void a(x0 timeline, int reason) {
        }

        /** onTracksChanged. */
        default void a(n.d.a.b.h1.l0 trackGroups, n.d.a.b.j1.h trackSelections) {
        }

        /** onLoadingChanged. */
        default void a(boolean isLoading) {
        }

        /** onPlayerStateChanged(playWhenReady, playbackState): 1 idle, 2 buffering, 3 ready, 4 ended. */
        default void a(boolean playWhenReady, int playbackState) {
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

        /** onPositionDiscontinuity: 0 period transition, 1 seek. */
        default void b(int reason) {
        }

        /** onPlayerError. */
        default void a(z error) {
        }

        /** onPlaybackParametersChanged. */
        default void a(n0 playbackParameters) {
        }

        /** onSeekProcessed. */
        default void a() {
        }

        /** A second no-argument callback the app overrides (deprecated there); never called. */
        default void b() {
        }
    }
}
