/*
 * Adapts the network request stream to a Request.Callbacks pair: each emitted response is logged
 * and reported as success, and a stream error is forwarded as failure.
 */
package app.session.analytics.upload;

import android.annotation.SuppressLint;

import com.instabug.library.network.Request;
import com.instabug.library.network.RequestResponse;
import com.instabug.library.util.InstabugSDKLogger;

public class UploadResponseHandler extends io.reactivex.observers.DisposableObserver {
    public final Request.Callbacks callbacks;

    public UploadResponseHandler(Request.Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Left empty, so subscribing triggers no work.
     */
    @Override
    public void onStart() {

    }

    @Override
    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    public void onNext(Object response) {
        RequestResponse requestResponse = (RequestResponse) response;
        // A null response skips only the logging, and the success callback still runs.
        if (requestResponse != null) {
            // The response code goes to the debug log and the body only to the verbose log.
            InstabugSDKLogger.d("AnalyticsService", "requestCode: "
                    + requestResponse.getResponseCode());
            InstabugSDKLogger.addVerboseLog("AnalyticsService", "Response body: "
                    + requestResponse.getResponseBody());
        }
        // Success is reported with true for every emitted response, whatever its response code.
        callbacks.onSucceeded(true);
    }

    @Override
    public void onError(Throwable throwable) {
        // The throwable is passed to the callbacks unchanged.
        callbacks.onFailed(throwable);
    }

    /**
     * Empty, so completion without an emitted response sends no callback.
     */
    @Override
    public void onComplete() {

    }
}
