/*
 * Replacement of SmartLocation's OnActivityUpdatedListener (not served), under the shrunk names the
 * app uses: a(DetectedActivity) = onActivityUpdated.
 */
package q.a.a;

import com.google.android.gms.location.DetectedActivity;

public interface a {
    void a(DetectedActivity detectedActivity);
}
