/*
 * Replacement of SmartLocation's LocationParams (not served), under the shrunk name the app uses:
 * accuracy (always MEDIUM, see LocationManagerProvider), update interval in ms, smallest
 * displacement in metres.
 */
package q.a.a.k.d;

public class b {
    public final long interval;
    public final float distance;

    public b(a accuracy, long interval, float distance) {
        this.interval = interval;
        this.distance = distance;
    }
}
