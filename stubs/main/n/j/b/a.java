/*
 * Replacement of FinestWebView.Builder (FinestWebView, not served), under the shrunk names the app
 * uses: b = the context (transient, not sent in the intent), c = the broadcast listeners, d = the
 * key, i1 = the URL, h1 = the HTML data, j0/k0 = the open enter/exit animations (0 = none). The
 * whole builder is sent as the "builder" extra to FinestWebViewActivity.
 */
package n.j.b;

import android.app.Activity;
import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class a implements Serializable {
    public transient Context b;
    public List<Object> c = new ArrayList<>();
    public Integer d;
    public String i1;
    public String h1;
    public Integer j0 = 0;
    public Integer k0 = 0;

    public a(Activity activity) {
        this.b = activity;
        n.j.a.a(activity);
    }
}
