/* Replacement of the Fetch2 download library's Status (not served): the states of a download. */
package n.k.a;

public enum x_2 {
    NONE, QUEUED, DOWNLOADING, PAUSED, COMPLETED, CANCELLED, FAILED, REMOVED, DELETED, ADDED
}
