/* Replacement of the Fetch2 download library's FileServerDownloader (fetch2core; not served): only stored by the configuration, the app serves no files. */
package n.k.b;

public interface j {
}
