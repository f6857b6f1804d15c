/*
 * Replacement of SmartLocation's LocationState (not served), under the shrunk names the app uses:
 * static b = the shared instance, field a = the platform LocationManager.
 */
package q.a.a.k.f;

import android.content.Context;
import android.location.LocationManager;

public class a {
    public static a b;

    public final LocationManager a;

    public a(Context context) {
        this.a = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
