/* Replacement of the Fetch2 download library's FetchConfiguration (not served): the settings of the default download manager, in the library's constructor order. */
package n.k.a;

import android.content.Context;
import android.os.Handler;

public class k {
    public final Context appContext;
    public final String namespace;
    public final int concurrentLimit;
    public final long progressReportingIntervalMillis;
    public final boolean loggingEnabled;
    public final n.k.b.e httpDownloader;
    public final s_2 globalNetworkType;
    public final n.k.b.q_2 logger;
    public final boolean autoStart;
    public final boolean retryOnNetworkGain;
    public final n.k.b.j fileServerDownloader;
    public final boolean hashCheckingEnabled;
    public final boolean fileExistChecksEnabled;
    public final n.k.b.b storageResolver;
    public final e fetchNotificationManager;
    public final Object fetchDatabaseManager;
    public final Handler backgroundHandler;
    public final u_2 prioritySort;
    public final String internetCheckUrl;
    public final long activeDownloadsCheckInterval;
    public final boolean createFileOnEnqueue;
    public final int maxAutoRetryAttempts;
    public final boolean preAllocateFileOnCreation;
    public final Object fetchHandler;

    public k(Context appContext, String namespace, int concurrentLimit, long progressReportingIntervalMillis,
             boolean loggingEnabled, n.k.b.e httpDownloader, s_2 globalNetworkType, n.k.b.q_2 logger,
             boolean autoStart, boolean retryOnNetworkGain, n.k.b.j fileServerDownloader,
             boolean hashCheckingEnabled, boolean fileExistChecksEnabled, n.k.b.b storageResolver,
             e fetchNotificationManager, Object fetchDatabaseManager, Handler backgroundHandler,
             u_2 prioritySort, String internetCheckUrl, long activeDownloadsCheckInterval,
             boolean createFileOnEnqueue, int maxAutoRetryAttempts, boolean preAllocateFileOnCreation,
             Object fetchHandler) {
        this.appContext = appContext;
        this.namespace = namespace;
        this.concurrentLimit = concurrentLimit;
        this.progressReportingIntervalMillis = progressReportingIntervalMillis;
        this.loggingEnabled = loggingEnabled;
        this.httpDownloader = httpDownloader;
        this.globalNetworkType = globalNetworkType;
        this.logger = logger;
        this.autoStart = autoStart;
        this.retryOnNetworkGain = retryOnNetworkGain;
        this.fileServerDownloader = fileServerDownloader;
        this.hashCheckingEnabled = hashCheckingEnabled;
        this.fileExistChecksEnabled = fileExistChecksEnabled;
        this.storageResolver = storageResolver;
        this.fetchNotificationManager = fetchNotificationManager;
        this.fetchDatabaseManager = fetchDatabaseManager;
        this.backgroundHandler = backgroundHandler;
        this.prioritySort = prioritySort;
        this.internetCheckUrl = internetCheckUrl;
        this.activeDownloadsCheckInterval = activeDownloadsCheckInterval;
        this.createFileOnEnqueue = createFileOnEnqueue;
        this.maxAutoRetryAttempts = maxAutoRetryAttempts;
        this.preAllocateFileOnCreation = preAllocateFileOnCreation;
        this.fetchHandler = fetchHandler;
    }
}
