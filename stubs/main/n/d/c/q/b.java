/*
 * Plain stand-in for the push message (RemoteMessage) under the shrunk name the app uses.
 * Built from the message's data map; d() = getData().
 */
package n.d.c.q;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class b {

    private final Map<String, String> data;

    public b(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
    }

    /** getData: the key/value pairs the message carries. */
    public Map<String, String> d() {
        return data;
    }
}
