/*
 * RxJava consumer of SDKCoreEvents that calls onFeaturesFetched on its SessionManager only for a
 * features event whose value is fetched.
 */
package app.session;

import com.instabug.library.core.eventbus.coreeventbus.SDKCoreEvent;

import io.reactivex.functions.Consumer;

class FeaturesFetchedConsumer implements Consumer {

    private final SessionManager manager;

    FeaturesFetchedConsumer(SessionManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Object o) throws Exception {
        SDKCoreEvent sdkCoreEvent = (SDKCoreEvent) o;
        // The type match ignores case, but the value must equal "fetched" exactly; for example,
        // "FEATURES"/"fetched" matches while "features"/"Fetched" does not.
        if (sdkCoreEvent.getType().equalsIgnoreCase("features") &&
                sdkCoreEvent.getValue().equals("fetched")) {
            manager.onFeaturesFetched();
        }
    }

}
