// Plain stand-in for ExoPlayer 2.11's Timeline (shrunk name n.d.a.b.x0); only the window count is read.
package n.d.a.b;

public abstract class x0 {
    /** getWindowCount. */
    public abstract int b();
}
