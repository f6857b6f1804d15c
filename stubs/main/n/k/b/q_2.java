/* Replacement of the Fetch2 download library's Logger (fetch2core; not served). */
package n.k.b;

/**
 * Fetch2's Logger also has an enabled property, e() and throwable overloads.
 */
public interface q_2 {
    /** Logs a debug line when logging is enabled. */
    void d(String message);
}
