/*
 * Orchestrator Action whose run delegates to the SessionManager's performAction; nothing is
 * caught, so any exception propagates to the caller.
 */
package app.session;

import com.instabug.library.internal.orchestrator.Action;

class SessionAction implements Action {

    private final SessionManager manager;

    SessionAction(SessionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() throws Exception {
        manager.performAction();
    }

}
