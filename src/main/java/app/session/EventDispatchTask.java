/*
 * Runnable that passes one SDKCoreEvent, along with the wrapper's captured event, to the manager's
 * dispatchEvent, then removes itself from the manager's handler.
 */
package app.session;

import com.instabug.library.core.eventbus.coreeventbus.SDKCoreEvent;

class EventDispatchTask implements Runnable {

    private final SessionManager.EventWrapper wrapper;
    private final SDKCoreEvent event;

    EventDispatchTask(SessionManager.EventWrapper wrapper, SDKCoreEvent event) {
        this.wrapper = wrapper;
        this.event = event;
    }

    @Override
    public void run() {
        wrapper.manager.dispatchEvent(event, wrapper.capturedEvent);
        // Runs after dispatch, so any further queued posts of this same runnable instance are
        // dropped from the handler.
        wrapper.manager.handler.removeCallbacks(this);
    }

}
