// Plain stand-in for ExoPlayer 2.11's DefaultLoadControl (shrunk name n.d.a.b.w_2). The stand-in player
// reads local files whole, so there is no buffering policy to hold.
package n.d.a.b;

public class w_2 {
}
