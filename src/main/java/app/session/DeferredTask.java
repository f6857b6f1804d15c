/*
 * Runnable that, when executed, calls onDeferredRun on the SessionManager it was built with.
 */
package app.session;

class DeferredTask implements Runnable {

    private final SessionManager manager;

    DeferredTask(SessionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.onDeferredRun();
    }

}
