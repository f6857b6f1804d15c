/*
 * Runnable handed to the sync debouncer; when run it calls runDebouncedSync on the SessionManager
 * held by the given SessionStateConsumer.
 */
package app.session;

class DebouncedSyncTask implements Runnable {

    private final SessionStateConsumer manager;

    DebouncedSyncTask(SessionStateConsumer manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.manager.runDebouncedSync();
    }

}
