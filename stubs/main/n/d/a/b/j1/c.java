// Plain stand-in for ExoPlayer 2.11's DefaultTrackSelector (shrunk name n.d.a.b.j1.c). The stand-in
// player has no tracks to select; only the constructor is called.
package n.d.a.b.j1;

import android.content.Context;

public class c {
    public c(Context context) {
    }
}
