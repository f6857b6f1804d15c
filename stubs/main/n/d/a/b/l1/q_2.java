// Plain stand-in for ExoPlayer 2.11's DefaultDataSourceFactory (shrunk name n.d.a.b.l1.q_2). The
// stand-in reads local files directly; only the constructor is called.
package n.d.a.b.l1;

import android.content.Context;

public final class q_2 {
    public q_2(Context context, String userAgent) {
    }
}
