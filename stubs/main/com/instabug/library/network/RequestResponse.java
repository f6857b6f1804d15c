// Plain stand-in for the bug-reporting SDK's response (the SDK is not served): the HTTP code and body.
package com.instabug.library.network;

public class RequestResponse {

    private final int responseCode;
    private final String responseBody;

    public RequestResponse(int responseCode, String responseBody) {
        this.responseCode = responseCode;
        this.responseBody = responseBody;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
