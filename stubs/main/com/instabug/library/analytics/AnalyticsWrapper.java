// Plain stand-in for the bug-reporting SDK's analytics settings (the SDK is not served): keeps the time of
// the last analytics upload.
package com.instabug.library.analytics;

import com.instabug.library.analytics.network.InstabugAnalyticsUploaderService;

public final class AnalyticsWrapper {

    private static volatile long lastUploadedAt;

    private AnalyticsWrapper() {
    }

    public static void setLastUploadedAt(long time, InstabugAnalyticsUploaderService service) {
        lastUploadedAt = time;
    }

    public static long getLastUploadedAt() {
        return lastUploadedAt;
    }
}
