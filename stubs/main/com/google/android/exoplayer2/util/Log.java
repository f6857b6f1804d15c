// Plain stand-in for ExoPlayer 2.11's Log: d(tag, message) forwards to android.util.Log.d.
package com.google.android.exoplayer2.util;

public final class Log {
    private Log() {
    }

    public static void d(String tag, String message) {
        // Always forwards here; the real one honours its settable log level.
        android.util.Log.d(tag, message);
    }
}
