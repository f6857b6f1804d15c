// Plain stand-in for the bug-reporting SDK's network layer (the SDK is not served and its host can't be had).
// A request goes as a JSON object of its parameters over HTTP to the base URL in the system property
// "sdk.api.url" plus the endpoint's path; with no base URL set the request fails.
package com.instabug.library.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import io.reactivex.Observable;

public class NetworkManager {

    public static final String BASE_URL_PROPERTY = "sdk.api.url";

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public Request buildRequest(Context context, Request.Endpoint endpoint, Request.RequestMethod method) {
        return new Request(endpoint, method);
    }

    /** Sends the request when subscribed, on the subscribing thread; a transport failure is the error. */
    public Observable<RequestResponse> doRequest(final Request request) {
        return Observable.fromCallable(() -> send(request));
    }

    private static RequestResponse send(Request request) throws IOException {
        String base = System.getProperty(BASE_URL_PROPERTY);
        if (base == null || base.isEmpty()) {
            throw new IOException("No API base URL set (" + BASE_URL_PROPERTY + ")");
        }
        JSONObject body = new JSONObject();
        try {
            for (Map.Entry<String, Object> parameter : request.getParameters().entrySet()) {
                body.put(parameter.getKey(), parameter.getValue());
            }
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(base + request.getEndpoint().path).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod(request.getRequestMethod().name().toUpperCase());
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = stream.read(buffer)) != -1; ) {
                        bytes.write(buffer, 0, n);
                    }
                }
            }
            return new RequestResponse(code, bytes.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
