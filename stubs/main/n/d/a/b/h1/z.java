// Plain stand-in for ExoPlayer 2.11's MediaSource (shrunk name n.d.a.b.h1.z). Implemented by d0 (one
// file), q_2 (a list) and u_2 (a looping wrapper); the player reads their windows through
// SourceWindows.
package n.d.a.b.h1;

public interface z {
    /** getTag. */
    Object a();
}
