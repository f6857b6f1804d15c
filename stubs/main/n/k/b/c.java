/* Replacement of the Fetch2 download library's DownloadBlock (fetch2core; not served): the one block of a download passed to onStarted, whose listeners read nothing from it. */
package n.k.b;

/**
 * Empty here, with no ids, byte range or progress, unlike Fetch2's DownloadBlock interface.
 */
public class c {
}
