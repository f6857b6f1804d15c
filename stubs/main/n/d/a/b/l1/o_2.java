// Plain stand-in for ExoPlayer 2.11's DefaultBandwidthMeter (shrunk name n.d.a.b.l1.o_2). Nothing is
// streamed, so there is no bandwidth to measure; a(Context) returns the one instance, as the real
// getSingletonInstance does.
package n.d.a.b.l1;

import android.content.Context;

public final class o_2 {
    private static o_2 instance;

    private o_2() {
    }

    public static synchronized o_2 a(Context context) {
        if (instance == null) {
            instance = new o_2();
        }
        return instance;
    }
}
