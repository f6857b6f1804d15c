/* Replacement of the Fetch2 download library's EnqueueAction (not served): the only action the app uses. */
package n.k.a;

/**
 * Lacks the library's other enqueue actions.
 */
public enum h {
    /** Enqueuing a known request keeps a running download, restarts a stopped one and reports a completed one again. */
    UPDATE_ACCORDINGLY
}
