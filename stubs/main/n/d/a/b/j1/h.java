// Plain stand-in for ExoPlayer 2.11's TrackSelectionArray (shrunk name n.d.a.b.j1.h); only a listener
// parameter type.
package n.d.a.b.j1;

public final class h {
}
