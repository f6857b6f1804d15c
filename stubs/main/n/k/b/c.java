/* Replacement of the Fetch2 download library's DownloadBlock (fetch2core; not served): the byte range one connection of a download covers. */
package n.k.b;

public class c {
    public final int downloadId;
    public final long startByte;
    public final long endByte;
    public final long downloadedBytes;

    public c(int downloadId, long startByte, long endByte, long downloadedBytes) {
        this.downloadId = downloadId;
        this.startByte = startByte;
        this.endByte = endByte;
        this.downloadedBytes = downloadedBytes;
    }
}
