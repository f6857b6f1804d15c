// Plain stand-in for ExoPlayer 2.11's ExoPlaybackException (shrunk name n.d.a.b.z), passed to
// p0.b.a(z) when the current window's file cannot be played.
package n.d.a.b;

public final class z extends Exception {
    public z(String message, Throwable cause) {
        super(message, cause);
    }
}
