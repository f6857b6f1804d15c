/*
 * Replacement of WorkManager's Constraints (androidx.work) with its Builder: only the required
 * network type. See WorkManager.
 */
package androidx.work;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Constraints {
    public final NetworkType requiredNetworkType;

    public Constraints(Builder builder) {
        this.requiredNetworkType = builder.networkType;
    }

    /** True when the constraint holds now: CONNECTED needs an active, connected network. */
    public boolean isMet(Context context) {
        if (requiredNetworkType != NetworkType.CONNECTED) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = cm == null ? null : cm.getActiveNetworkInfo();
        return active != null && active.isConnected();
    }

    /**
     * The real Builder also sets battery, charging and storage constraints, and it has build().
     */
    public static class Builder {
        NetworkType networkType = NetworkType.NOT_REQUIRED;

        public Builder setRequiredNetworkType(NetworkType networkType) {
            this.networkType = networkType;
            return this;
        }
    }
}
