// Plain stand-in for the bug-reporting SDK's logger (the SDK is not served): only the members app.session
// calls, writing to android.util.Log.
package com.instabug.library.util;

import android.util.Log;

import app.session.model.SessionDetails;

import io.reactivex.functions.Consumer;

public final class InstabugSDKLogger {

    private InstabugSDKLogger() {
    }

    /** An object's log tag: a class's simple name, or the simple name of the object's class. */
    private static String tag(Object owner) {
        return owner instanceof Class ? ((Class<?>) owner).getSimpleName() : owner.getClass().getSimpleName();
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void d(Object owner, String message) {
        Log.d(tag(owner), message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void e(Object owner, String message) {
        Log.e(tag(owner), message);
    }

    public static void e(Object owner, String message, Throwable throwable) {
        Log.e(tag(owner), message, throwable);
    }

    public static void addVerboseLog(String tag, String message) {
        Log.v(tag, message);
    }

    public static void logEndSession(long endedAt) {
        Log.d("SessionLog", "Session ended at " + endedAt);
    }

    public static void logSessionDetails(SessionDetails details) {
        Log.d("SessionLog", "Session details: " + details);
    }

    /** A consumer that logs each error it gets as an error under tag. */
    public static Consumer<Throwable> errorConsumer(final String tag) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
            }
        };
    }
}
