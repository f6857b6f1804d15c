/*
 * Wraps a call so that a failure becomes a logged default value instead of a thrown exception.
 */
package app.session.internal.utils.execution.executor.safe;

import app.session.internal.utils.execution.callable.ThrowingCallable;

import com.instabug.library.util.InstabugSDKLogger;

/**
 * Runs a callable on the calling thread; when it throws, the exception is logged under the tag and the
 * default value is returned instead.
 */
public class SafeExecutor {

    /**
     * Log tag for every failure; setTag replaces it for later calls.
     */
    private String tag = "SafeExecutor";

    public void setTag(String tag) {
        this.tag = tag;
    }

    public <T> T executeOrDefault(ThrowingCallable<T> callable, T defaultValue) {
        try {
            // Only Exception is caught, so an Error still propagates, and a callable that returns
            // null gives null, not the default. Example: an IOException in call is logged under
            // the tag, and defaultValue is returned.
            return callable.call();
        } catch (Exception e) {
            InstabugSDKLogger.e(tag, "Execution failed, using the default: " + e, e);
            return defaultValue;
        }
    }

}
