/*
 * Replacement of SmartLocation's OnLocationUpdatedListener (not served), under the shrunk names the
 * app uses: a(Location) = onLocationUpdated.
 */
package q.a.a;

import android.location.Location;

public interface d {
    void a(Location location);
}
