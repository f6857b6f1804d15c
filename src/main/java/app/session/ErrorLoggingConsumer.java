/*
 * RxJava error consumer that logs each received Throwable under the InstabugDelegate tag: at
 * warning level for NonFatalException, otherwise at error level with the throwable attached.
 */
package app.session;

import app.session.network.errors.types.NonFatalException;

import com.instabug.library.util.InstabugSDKLogger;

import io.reactivex.functions.Consumer;

class ErrorLoggingConsumer implements Consumer {

    @Override
    public void accept(Object o) throws Exception {
        // The cast assumes only Throwables are delivered; any other object throws
        // ClassCastException.
        Throwable throwable = (Throwable) o;
        if (throwable instanceof NonFatalException) {
            InstabugSDKLogger.w("InstabugDelegate", throwable.getMessage());
        } else {
            InstabugSDKLogger.e("InstabugDelegate", throwable.getMessage(), throwable);
        }
    }

}
