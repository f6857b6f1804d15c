package app.session.analytics.upload;

import android.content.Context;

import com.instabug.library.analytics.model.Api;
import com.instabug.library.network.NetworkManager;
import com.instabug.library.network.Request;
import com.instabug.library.util.InstabugSDKLogger;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * Converts recorded method logs to json and uploads them to the analytics endpoint,
 * reporting success and failures to the given callback.
 */
public class AnalyticsUploader {

    public NetworkManager networkManager = new NetworkManager();

    public static AnalyticsUploader instance;

    /**
     * upload SDK method calls to the servers.
     *
     * @param context  a valid context
     * @param methods  the method items to upload
     * @param callback receives the upload result
     * @throws JSONException if unable to build the request
     * @throws IOException   if an error occurred while building the request
     */
    public void uploadAnalytics(Context context, ArrayList<Api> methods,
                                Request.Callbacks<Boolean, Throwable> callback)
            throws JSONException, IOException {
        InstabugSDKLogger.d(this, "starting upload SDK analytics");

        Request postRequest = networkManager.buildRequest(context, Request.Endpoint.ANALYTICS,
                Request.RequestMethod.Post);

        postRequest.addParameter("sdk_version", "9.1.6");
        postRequest.addParameter("platform", "android");
        // Api.toJson can throw JSONException, which reaches the caller before any request is sent.
        postRequest.addParameter("method_logs", Api.toJson(methods));

        // The result reaches callback only through UploadResponseHandler.
        networkManager.doRequest(postRequest)
                .subscribe(new UploadResponseHandler(callback));
    }

}
