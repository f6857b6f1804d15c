// Plain stand-in for ExoPlayer 2.11's DefaultRenderersFactory (shrunk name n.d.a.b.y_2). The stand-in
// player renders nothing, so it only takes the constructor argument.
package n.d.a.b;

import android.content.Context;

public class y_2 {
    public y_2(Context context) {
    }
}
