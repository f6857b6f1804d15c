// Plain stand-in for ExoPlayer 2.11's LoopingMediaSource (shrunk name n.d.a.b.h1.u_2): the child's
// windows, repeated forever (after the last window comes window 0).
package n.d.a.b.h1;

public final class u_2 implements z {
    final z child;

    public u_2(z child) {
        this.child = child;
    }

    /** getTag: the child's, as in the real class. */
    @Override
    public Object a() {
        return child.a();
    }
}
