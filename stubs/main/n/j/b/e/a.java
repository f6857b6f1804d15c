/*
 * Replacement of FinestWebView's BroadCastManager (FinestWebView, not served): it keeps the
 * builder's listeners under the builder's key. The app makes one only when the listener list is
 * not empty, which it never fills.
 */
package n.j.b.e;

import android.content.Context;

import java.util.List;

public class a {
    public final Context context;
    public final Integer key;
    public final List<Object> listeners;

    public a(Context context, Integer key, List<Object> listeners) {
        this.context = context;
        this.key = key;
        this.listeners = listeners;
    }
}
