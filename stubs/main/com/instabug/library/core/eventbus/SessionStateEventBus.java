// Plain stand-in for the bug-reporting SDK's session state bus (the SDK is not served): an RxJava 2 subject
// that hands each posted state to the subscribers on the posting thread.
package com.instabug.library.core.eventbus;

import com.instabug.library.model.session.SessionState;
import com.instabug.library.util.InstabugSDKLogger;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class SessionStateEventBus {

    private static final SessionStateEventBus INSTANCE = new SessionStateEventBus();

    private final Subject<SessionState> states = PublishSubject.<SessionState>create().toSerialized();

    public static SessionStateEventBus getInstance() {
        return INSTANCE;
    }

    public Disposable subscribe(Consumer<? super SessionState> consumer) {
        // A consumer that throws is logged and dropped, as RxJava ends a subscription on error.
        return states.subscribe(consumer, InstabugSDKLogger.errorConsumer("SessionStateEventBus"));
    }

    public void post(SessionState state) {
        states.onNext(state);
    }
}
