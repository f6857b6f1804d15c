/*
 * Reacts to the end of a Completable on SessionManager's behalf: completion updates the session,
 * and an error is only logged.
 */
package app.session;

import com.instabug.library.util.InstabugSDKLogger;

/**
 * An Observer that notifies the SessionManager when it's done
 */
public class SessionCompletionObserver extends io.reactivex.observers.DisposableCompletableObserver {
    public final SessionManager sessionManager;

    public SessionCompletionObserver(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public void onComplete() {
        // Called with false only on normal completion.
        sessionManager.updateSession(false);
    }

    @Override
    public void onError(Throwable e) {
        // Logs under the "SessionManager" tag with the exception's simple class name as the
        // message, and leaves the session untouched.
        InstabugSDKLogger.e("SessionManager", e.getClass().getSimpleName(), e);
    }
}
