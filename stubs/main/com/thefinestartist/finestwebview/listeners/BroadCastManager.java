/*
 * Replacement of FinestWebView's BroadCastManager (FinestWebView, not served). The app makes one
 * only when the builder's listener list is not empty, which it never fills; it delivers nothing.
 */
package com.thefinestartist.finestwebview.listeners;

import android.content.Context;

import java.util.List;

public class BroadCastManager {
    public BroadCastManager(Context context, Integer key, List<Object> listeners) {
    }
}
