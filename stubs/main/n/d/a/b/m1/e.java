// Plain stand-in for ExoPlayer 2.11's Clock (shrunk name n.d.a.b.m1.e). e.a is Clock.DEFAULT, the
// system uptime clock that Handler delays also use (and that Robolectric advances in tests).
package n.d.a.b.m1;

import android.os.SystemClock;

public interface e {
    e a = SystemClock::uptimeMillis;

    long uptimeMillis();
}
