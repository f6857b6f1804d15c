/* Replacement of the Fetch2 download library's FetchLogger (fetch2core; not served): logs to android.util.Log under tag b when enabled. */
package n.k.b;

import android.util.Log;

/**
 * Debug lines only; Fetch2's logger also logs errors and throwables.
 */
public class h implements q_2 {
    public boolean enabled;
    /** The log tag ("fetch2" by default; MainApplication sets the namespace). */
    public String b;

    public h(boolean enabled, String tag) {
        this.enabled = enabled;
        this.b = tag;
    }

    /** setEnabled */
    public void a(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void d(String message) {
        if (enabled) {
            Log.d(b, message);
        }
    }
}
