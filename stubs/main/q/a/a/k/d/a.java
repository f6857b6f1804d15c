/*
 * Replacement of SmartLocation's LocationAccuracy (not served), under the shrunk name the app uses;
 * the app asks MEDIUM only.
 */
package q.a.a.k.d;

public enum a {
    MEDIUM
}
