/*
 * Lazily created singleton holding three executors whose threads live for the rest of the process.
 */
package app.syrelin;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/* The app's background executors: one thread for database writes, one for uploads, a small pool for the rest. */
public class AppExecutors {

    private static AppExecutors instance;

    /**
     * Single thread, so tasks submitted here run one at a time in submission order; the same holds
     * for executor.
     */
    public final Executor diskIo = Executors.newSingleThreadExecutor();

    public final Executor executor = Executors.newSingleThreadExecutor();

    /**
     * At most three tasks run here at once; further tasks wait in the pool's queue.
     */
    public final Executor backgroundExecutor = Executors.newFixedThreadPool(3);

    public static synchronized AppExecutors getInstance() {
        if (instance == null) {
            instance = new AppExecutors();
        }
        return instance;
    }
}
