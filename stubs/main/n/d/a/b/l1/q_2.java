// Plain stand-in for ExoPlayer 2.11's DefaultDataSourceFactory (shrunk name n.d.a.b.l1.q_2). The
// stand-in reads local files directly, so the factory only keeps the user agent it was given.
package n.d.a.b.l1;

import android.content.Context;

public final class q_2 {
    public final String userAgent;

    public q_2(Context context, String userAgent) {
        this.userAgent = userAgent;
    }
}
