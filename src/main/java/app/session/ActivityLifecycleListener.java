/*
 * Bridges activity lifecycle events into SessionManager: each STARTED event raises its shared
 * started-activity counter, each STOPPED event calls its stop handler, and all other events are
 * ignored.
 */
package app.session;

import com.instabug.library.tracking.ActivityLifeCycleEvent;

import io.reactivex.functions.Consumer;

/**
 * A listener for activity lifecycle events
 * used to count started activities and handle stopped ones.
 */
public class ActivityLifecycleListener implements Consumer {
    public final SessionManager manager;

    public ActivityLifecycleListener(SessionManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Object activityLifeCycleEvent) throws Exception {
        // The argument is cast before switching, so a non-event object throws ClassCastException
        // and a null throws NullPointerException.
        switch ((ActivityLifeCycleEvent) activityLifeCycleEvent) {
            case STARTED:
                // The counter is written directly on the manager, with no lock here.
                manager.startedActivitiesCount++;
                break;
            case STOPPED:
                manager.handleActivityStopped();
                break;
            default:
                break;
        }
    }
}
