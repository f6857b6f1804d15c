// Plain stand-in for ExoPlayer 2.11's SimpleExoPlayer (shrunk name n.d.a.b.w0). The renderers, track
// selector, load control, bandwidth meter and analytics arguments are inert; the player itself is the
// ExoPlayerImpl in field c (c.h is the listener list the app adds to directly).
package n.d.a.b;

import android.content.Context;
import android.os.Looper;

public class w0 extends r_2 implements a0 {
    public final ExoPlayerImpl c;

    public w0(Context context, y_2 renderersFactory, n.d.a.b.j1.c trackSelector, w_2 loadControl,
              n.d.a.b.l1.o_2 bandwidthMeter, n.d.a.b.a1.a analyticsCollector, n.d.a.b.m1.e clock, Looper looper) {
        c = new ExoPlayerImpl(clock, looper);
    }

    /** verifyApplicationThread: logs a warning once when called off the player's Looper. */
    public void C() {
        c.verifyApplicationThread();
    }

    /** isPlaying: ready and playWhenReady (false on a new player). */
    public boolean z() {
        return c.isPlaying();
    }

    /** stop(reset). */
    public void c(boolean reset) {
        C();
        c.stop(reset);
    }

    @Override
    public void a(int windowIndex, long positionMs) {
        C();
        c.seekTo(windowIndex, positionMs);
    }

    @Override
    public int s() {
        return c.getCurrentWindowIndex();
    }

    @Override
    public long getCurrentPosition() {
        return c.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return c.getDuration();
    }

    @Override
    public x0 o() {
        return c.timeline;
    }

    @Override
    public void a(p0.b listener) {
        c.addListener(listener);
    }

    @Override
    public void a() {
        C();
        c.release();
    }

    @Override
    public void a(boolean playWhenReady) {
        C();
        c.setPlayWhenReady(playWhenReady);
    }

    @Override
    public void a(n.d.a.b.h1.z mediaSource, boolean resetPosition, boolean resetState) {
        C();
        c.prepare(mediaSource, resetPosition, resetState);
    }

    @Override
    public void a(n.d.a.b.h1.z mediaSource) {
        a(mediaSource, true, true);
    }

    @Override
    public long v() {
        return c.getDuration();
    }

    @Override
    public int w() {
        return c.getNextWindowIndex();
    }
}
