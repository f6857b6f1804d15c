// Plain stand-in for ExoPlayer 2.11's ExoPlayer interface (shrunk name n.d.a.b.a0): the player calls the
// app makes on a0-typed fields. Implemented by w0 (SimpleExoPlayer), which delegates to ExoPlayerImpl.
package n.d.a.b;

public interface a0 extends p0 {
    /** seekTo(windowIndex, positionMs); throws IllegalStateException for a window outside the timeline. */
    void a(int windowIndex, long positionMs);

    /** getCurrentWindowIndex. */
    int s();

    long getCurrentPosition();

    /** The current window's duration in ms, or TIME_UNSET. */
    long getDuration();

    /** getCurrentTimeline. */
    x0 o();

    /** addListener. */
    void a(p0.b listener);

    /** release. */
    void a();

    /** setPlayWhenReady. */
    void a(boolean playWhenReady);

    /** prepare(mediaSource, resetPosition, resetState). */
    void a(n.d.a.b.h1.z mediaSource, boolean resetPosition, boolean resetState);

    /** prepare(mediaSource), the same as prepare(mediaSource, true, true). */
    void a(n.d.a.b.h1.z mediaSource);
}
