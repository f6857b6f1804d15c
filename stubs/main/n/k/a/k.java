/* Replacement of the Fetch2 download library's FetchConfiguration (not served): the settings of the default download manager, in the library's constructor order; only those the replacement uses are kept. */
package n.k.a;

import android.content.Context;
import android.os.Handler;

public class k {
    public final int concurrentLimit;
    public final long progressReportingIntervalMillis;
    public final n.k.b.e httpDownloader;
    public final n.k.b.q_2 logger;
    public final boolean fileExistChecksEnabled;
    public final n.k.b.b storageResolver;
    public final u_2 prioritySort;
    public final boolean createFileOnEnqueue;
    public final int maxAutoRetryAttempts;

    /**
     * Unlike the library's configuration, this drops the namespace, network type, auto-start,
     * network-gain retry, hash checks, notification and database managers, handler and file
     * pre-allocation, so none of them take effect.
     */
    public k(Context appContext, String namespace, int concurrentLimit, long progressReportingIntervalMillis,
             boolean loggingEnabled, n.k.b.e httpDownloader, s_2 globalNetworkType, n.k.b.q_2 logger,
             boolean autoStart, boolean retryOnNetworkGain, n.k.b.j fileServerDownloader,
             boolean hashCheckingEnabled, boolean fileExistChecksEnabled, n.k.b.b storageResolver,
             e fetchNotificationManager, Object fetchDatabaseManager, Handler backgroundHandler,
             u_2 prioritySort, String internetCheckUrl, long activeDownloadsCheckInterval,
             boolean createFileOnEnqueue, int maxAutoRetryAttempts, boolean preAllocateFileOnCreation,
             Object fetchHandler) {
        this.concurrentLimit = concurrentLimit;
        this.progressReportingIntervalMillis = progressReportingIntervalMillis;
        this.httpDownloader = httpDownloader;
        this.logger = logger;
        this.fileExistChecksEnabled = fileExistChecksEnabled;
        this.storageResolver = storageResolver;
        this.prioritySort = prioritySort;
        this.createFileOnEnqueue = createFileOnEnqueue;
        this.maxAutoRetryAttempts = maxAutoRetryAttempts;
    }
}
