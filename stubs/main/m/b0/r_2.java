/*
 * Replacement of WorkManager (androidx.work), under the shrunk names the app uses: r_2 = WorkManager,
 * static a(Context) = getInstance, a(n_2) = enqueue. The app reaches WorkManager only by obfuscated
 * names, and the served runtime's test driver is not served, so no worker would run here.
 *
 * Each enqueued periodic request runs at once and then every interval on the main Looper (so
 * Robolectric's clock drives it), while its network constraint holds; a period whose constraint
 * does not hold is skipped. The worker is made through its (Context, WorkerParameters) constructor
 * and l() (doWork) is called; like WorkManager, a throwing worker only fails that run.
 */
package m.b0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class r_2 {
    private static final String TAG = "WorkManager";
    private static r_2 instance;

    public final Context context;
    /** Requests enqueued so far, in order. */
    public final List<n_2> enqueued = Collections.synchronizedList(new ArrayList<n_2>());
    private final Handler handler = new Handler(Looper.getMainLooper());

    private r_2(Context context) {
        this.context = context;
    }

    public static synchronized r_2 a(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new r_2(appContext);
        }
        return instance;
    }

    public void a(final n_2 request) {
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

    private void runWorker(n_2 request) {
        try {
            WorkerParameters params = new WorkerParameters();
            ListenableWorker worker = request.workerClass
                    .getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, params);
            ListenableWorker.a result = ((Worker) worker).l();
            Log.d(TAG, request.workerClass.getSimpleName() + " finished: " + result);
        } catch (Throwable t) {
            Log.e(TAG, request.workerClass.getSimpleName() + " failed", t);
        }
    }
}
