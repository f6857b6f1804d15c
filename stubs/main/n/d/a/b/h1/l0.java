// Plain stand-in for ExoPlayer 2.11's TrackGroupArray (shrunk name n.d.a.b.h1.l0); only a listener
// parameter type.
package n.d.a.b.h1;

public final class l0 {
}
