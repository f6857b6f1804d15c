/*
 * Replacement of SmartLocation's LocationParams (not served), under the shrunk name the app uses:
 * accuracy, update interval in ms, smallest displacement in metres.
 */
package q.a.a.k.d;

public class b {
    public final a accuracy;
    public final long interval;
    public final float distance;

    public b(a accuracy, long interval, float distance) {
        this.accuracy = accuracy;
        this.interval = interval;
        this.distance = distance;
    }
}
