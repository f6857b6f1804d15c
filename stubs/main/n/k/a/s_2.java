/* Replacement of the Fetch2 download library's NetworkType (not served): the values the app passes; the replacement downloads on any network. */
package n.k.a;

/**
 * Fetch2 also has WIFI_ONLY and UNMETERED, and each value carries an int code.
 */
public enum s_2 {
    GLOBAL_OFF, ALL
}
