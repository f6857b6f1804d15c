/*
 * Replacement of WorkManager's Constraints (androidx.work), under the shrunk names the app uses:
 * c = Constraints, c.a = Constraints.Builder, a(l_2) = setRequiredNetworkType. See m.b0.r_2.
 */
package m.b0;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class c {
    public final l_2 requiredNetworkType;

    public c(a builder) {
        this.requiredNetworkType = builder.networkType;
    }

    /** True when the constraint holds now: CONNECTED needs an active, connected network. */
    public boolean isMet(Context context) {
        if (requiredNetworkType != l_2.CONNECTED) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = cm == null ? null : cm.getActiveNetworkInfo();
        return active != null && active.isConnected();
    }

    public static class a {
        l_2 networkType = l_2.NOT_REQUIRED;

        public a a(l_2 networkType) {
            this.networkType = networkType;
            return this;
        }
    }
}
