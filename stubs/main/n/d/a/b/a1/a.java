// Plain stand-in for ExoPlayer 2.11's AnalyticsCollector (shrunk name n.d.a.b.a1.a). Nothing is
// collected; only the constructor is called.
package n.d.a.b.a1;

import n.d.a.b.m1.e;

public class a {
    public a(e clock) {
    }
}
