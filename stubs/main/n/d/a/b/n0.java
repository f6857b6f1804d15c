// Plain stand-in for ExoPlayer 2.11's PlaybackParameters (shrunk name n.d.a.b.n0); only a listener
// parameter type here (the stand-in always plays at normal speed).
package n.d.a.b;

public final class n0 {
}
