// Plain stand-in for the bug-reporting SDK's core event bus (the SDK is not served): an RxJava 2 subject the
// subscribers listen on. The SDK core that posts to it is not part of this build, so nothing arrives.
package com.instabug.library.core.eventbus.coreeventbus;

import com.instabug.library.util.InstabugSDKLogger;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class SDKCoreEventSubscriber {

    private static final Subject<SDKCoreEvent> EVENTS = PublishSubject.<SDKCoreEvent>create().toSerialized();

    private SDKCoreEventSubscriber() {
    }

    public static Disposable subscribe(Consumer<? super SDKCoreEvent> consumer) {
        // A consumer that throws is logged and dropped, as RxJava ends a subscription on error.
        return EVENTS.subscribe(consumer, InstabugSDKLogger.errorConsumer("SDKCoreEventSubscriber"));
    }
}
