/*
 * Replacement of SmartLocation's LocationAccuracy (not served), under the shrunk name the app uses.
 */
package q.a.a.k.d;

public enum a {
    HIGH,
    MEDIUM,
    LOW,
    LOWEST
}
