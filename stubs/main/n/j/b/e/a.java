/*
 * Replacement of FinestWebView's BroadCastManager (FinestWebView, not served). The app makes one
 * only when the builder's listener list is not empty, which it never fills; it delivers nothing.
 */
package n.j.b.e;

import android.content.Context;

import java.util.List;

public class a {
    public a(Context context, Integer key, List<Object> listeners) {
    }
}
