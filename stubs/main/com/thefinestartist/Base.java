/*
 * Replacement of FinestWebView's com.thefinestartist.Base (FinestWebView, not served): getContext(),
 * the application context that initialize(..) kept. The Builder initializes it, as the library's
 * Builder does.
 */
package com.thefinestartist;

import android.content.Context;

public class Base {
    private static Context context;

    public static void initialize(Context c) {
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
