/* Replacement of the Fetch2 download library's Priority (not served): higher priorities start first. */
package n.k.a;

/**
 * Fetch2 also has LOW, and each priority carries an int value.
 */
public enum t_2 {
    NORMAL, HIGH
}
