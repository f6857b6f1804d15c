/*
 * Replacement of WorkManager (androidx.work): getInstance and enqueue. The served runtime's test
 * driver is not served, so no worker would run here.
 *
 * Each enqueued periodic request runs at once and then every interval on the main Looper (so
 * Robolectric's clock drives it), while its network constraint holds; a period whose constraint
 * does not hold is skipped. The worker is made through its (Context, WorkerParameters) constructor
 * and doWork() is called; like WorkManager, a throwing worker only fails that run.
 */
package androidx.work;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WorkManager {
    private static final String TAG = "WorkManager";
    private static WorkManager instance;

    public final Context context;
    /** Requests enqueued so far, in order. */
    public final List<PeriodicWorkRequest> enqueued = Collections.synchronizedList(new ArrayList<PeriodicWorkRequest>());
    private final Handler handler = new Handler(Looper.getMainLooper());

    private WorkManager(Context context) {
        this.context = context;
    }

    public static synchronized WorkManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new WorkManager(appContext);
        }
        return instance;
    }

    public void enqueue(final PeriodicWorkRequest request) {
        enqueued.add(request);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (request.constraints.isMet(context)) {
                    runWorker(request);
                }
                handler.postDelayed(this, request.intervalMillis);
            }
        });
    }

    private void runWorker(PeriodicWorkRequest request) {
        try {
            WorkerParameters params = new WorkerParameters();
            ListenableWorker worker = request.workerClass
                    .getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, params);
            // doWork runs here on the main Looper, and a ListenableWorker that is not a Worker
            // fails this cast and is logged as failed; the real WorkManager runs Worker.doWork on
            // a background executor.
            ListenableWorker.Result result = ((Worker) worker).doWork();
            Log.d(TAG, request.workerClass.getSimpleName() + " finished: " + result);
        } catch (Throwable t) {
            Log.e(TAG, request.workerClass.getSimpleName() + " failed", t);
        }
    }
}
