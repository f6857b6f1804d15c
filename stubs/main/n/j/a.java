/*
 * Replacement of FinestWebView's com.thefinestartist.Base (FinestWebView, not served), under the
 * shrunk name the app uses: a() = getContext(), the application context that initialize(..) kept.
 * The Builder (n.j.b.a) initializes it, as the library's Builder does.
 */
package n.j;

import android.content.Context;

public class a {
    private static Context context;

    /** initialize: keeps the application context. */
    public static void a(Context c) {
        context = c.getApplicationContext();
    }

    /** getContext. */
    public static Context a() {
        return context;
    }
}
