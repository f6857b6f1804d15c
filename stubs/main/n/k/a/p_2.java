/* Replacement of the Fetch2 download library's FetchListener (not served): download events, called on the main thread. */
package n.k.a;

import java.util.List;

import n.k.b.c;

/**
 * Has no onDownloadBlockUpdated callback, unlike Fetch2's FetchListener, which also reports block
 * progress.
 */
public interface p_2 {
    /** onAdded */
    void d(f download);

    /** onQueued */
    void a(f download, boolean waitingOnNetwork);

    /** onWaitingNetwork */
    void g(f download);

    /** onCompleted */
    void h(f download);

    /** onError */
    void a(f download, i error, Throwable throwable);

    /** onStarted */
    void a(f download, List<? extends c> downloadBlocks, int totalBlocks);

    /** onProgress: eta in ms (-1 unknown), speed in bytes per second */
    void a(f download, long etaInMilliSeconds, long downloadedBytesPerSecond);

    /** onPaused */
    void a(f download);

    /** onResumed */
    void b(f download);

    /** onCancelled */
    void c(f download);

    /** onRemoved */
    void e(f download);

    /** onDeleted */
    void f(f download);
}
