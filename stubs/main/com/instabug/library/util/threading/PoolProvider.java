// Plain stand-in for the bug-reporting SDK's thread pools (the SDK is not served): one background IO thread
// that runs the posted tasks in order.
package com.instabug.library.util.threading;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PoolProvider {

    private static final ExecutorService IO = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "sdk-io");
        thread.setDaemon(true);
        return thread;
    });

    private PoolProvider() {
    }

    public static void postIOTask(Runnable task) {
        IO.execute(task);
    }
}
