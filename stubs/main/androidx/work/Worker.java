/*
 * Replacement of WorkManager's Worker (androidx.work): l() = doWork, run by m.b0.r_2.
 */
package androidx.work;

import android.content.Context;

public abstract class Worker extends ListenableWorker {
    public Worker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public abstract ListenableWorker.a l();
}
