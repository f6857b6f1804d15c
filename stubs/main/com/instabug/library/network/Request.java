// Plain stand-in for the bug-reporting SDK's request (the SDK is not served): an endpoint, a method and the
// parameters that NetworkManager sends as one JSON object.
package com.instabug.library.network;

import java.util.LinkedHashMap;
import java.util.Map;

public class Request {

    public enum Endpoint {
        ANALYTICS("/analytics"),
        SESSIONS("/sessions");

        public final String path;

        Endpoint(String path) {
            this.path = path;
        }
    }

    public enum RequestMethod {
        Post
    }

    public interface Callbacks<S, F> {
        void onSucceeded(S result);

        void onFailed(F error);
    }

    private final Endpoint endpoint;
    private final RequestMethod requestMethod;
    private final Map<String, Object> parameters = new LinkedHashMap<>();

    public Request(Endpoint endpoint, RequestMethod requestMethod) {
        this.endpoint = endpoint;
        this.requestMethod = requestMethod;
    }

    public void addParameter(String key, Object value) {
        parameters.put(key, value);
    }

    public Endpoint getEndpoint() {
        return endpoint;
    }

    public RequestMethod getRequestMethod() {
        return requestMethod;
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }
}
