/* Replacement of the Fetch2 download library's NetworkType (not served): stored with requests and configuration only. */
package n.k.a;

public enum s_2 {
    GLOBAL_OFF, ALL, WIFI_ONLY
}
