/*
 * Handles the outcome of an analytics upload: success stamps the upload time on the service,
 * clears the stored method logs and then notifies, while failure only logs the throwable.
 */
package app.session.analytics.upload;

import com.instabug.library.analytics.AnalyticsWrapper;
import com.instabug.library.analytics.network.InstabugAnalyticsUploaderService;
import com.instabug.library.network.Request;
import com.instabug.library.util.InstabugSDKLogger;

import app.session.analytics.storage.SessionApiFlusher;

public class AnalyticsUploadCallback implements Request.Callbacks<Boolean, Throwable> {

    public final InstabugAnalyticsUploaderService service;

    public AnalyticsUploadCallback(InstabugAnalyticsUploaderService service) {
        this.service = service;
    }

    @Override
    public void onSucceeded(Boolean isUploadSuccessful) {
        // Uses the wall-clock time of the callback, not of the request.
        AnalyticsWrapper.setLastUploadedAt(System.currentTimeMillis(), service);
        // Runs whatever Boolean is passed, since the argument is not read; clearing happens before
        // the notification.
        SessionApiFlusher.clearApis();
        SessionApiFlusher.notifyUploaded();
    }

    @Override
    public void onFailed(Throwable throwable) {
        // Nothing is cleared on failure, so the stored logs stay in place.
        InstabugSDKLogger.e(InstabugAnalyticsUploaderService.class, throwable.getMessage(), throwable);
    }
}
