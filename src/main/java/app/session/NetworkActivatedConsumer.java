/*
 * RxJava consumer of SDKCoreEvents that starts a session sync for its SessionManager whenever a
 * network event with value activated arrives.
 */
package app.session;

import com.instabug.library.core.eventbus.coreeventbus.SDKCoreEvent;

import io.reactivex.functions.Consumer;

class NetworkActivatedConsumer implements Consumer {

    private final SessionManager manager;

    NetworkActivatedConsumer(SessionManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Object o) throws Exception {
        SDKCoreEvent sdkCoreEvent = (SDKCoreEvent) o;
        // Unlike the features consumer, both the type and the value comparisons here are
        // case-sensitive.
        if (sdkCoreEvent.getType().equals("network") &&
                sdkCoreEvent.getValue().equals("activated")) {
            SessionManager.startSync(manager);
        }
    }
}
