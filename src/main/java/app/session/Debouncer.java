/*
 * Keeps at most one task posted on the handler. Each debounce call removes the previous task
 * before posting the new one, so a burst of calls runs only its last task, delayMs after that last
 * call.
 */
package app.session;

import android.os.Handler;

/**
 * Runs only the last task handed in, once the delay passed with no newer one.
 */
class Debouncer {

    private final Handler handler;
    private final long delayMs;
    private Runnable pending;

    Debouncer(Handler handler, long delayMs) {
        this.handler = handler;
        this.delayMs = delayMs;
    }

    synchronized void debounce(Runnable task) {
        // Example with delayMs 3000: task A is handed in at 0 ms and task B at 2000 ms. A is
        // removed, and only B runs, at 5000 ms.
        cancel();
        pending = task;
        handler.postDelayed(task, delayMs);
    }

    synchronized void cancel() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

}
