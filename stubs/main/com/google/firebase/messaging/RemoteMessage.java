/*
 * Plain stand-in for the push message (RemoteMessage), built from the message's data map.
 */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;

    /**
     * The real class is built from a Bundle, not from a map.
     */
    public RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
    }

    /** The key/value pairs the message carries. */
    public Map<String, String> getData() {
        return data;
    }
}
