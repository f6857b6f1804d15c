/*
 * Replacement of WorkManager's PeriodicWorkRequest (androidx.work), under the shrunk names the app
 * uses: n_2.a = PeriodicWorkRequest.Builder, a(c) = setConstraints, a(e) = setInputData,
 * a() = build, field d = tags. The app's workers read neither their input data nor their tags, so
 * only the worker class, the interval and the constraints are kept. See m.b0.r_2.
 */
package m.b0;

import androidx.work.ListenableWorker;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class n_2 {
    public static final long MIN_PERIODIC_INTERVAL_MILLIS = 15 * 60 * 1000L;

    public final Class<? extends ListenableWorker> workerClass;
    public final long intervalMillis;
    public final c constraints;

    n_2(a builder) {
        workerClass = builder.workerClass;
        intervalMillis = builder.intervalMillis;
        constraints = builder.constraints;
    }

    public static class a {
        final Class<? extends ListenableWorker> workerClass;
        final long intervalMillis;
        c constraints = new c(new c.a());
        public Set<String> d = new LinkedHashSet<String>();

        public a(Class<? extends ListenableWorker> workerClass, long repeatInterval, TimeUnit unit) {
            this.workerClass = workerClass;
            // WorkManager raises shorter intervals to its 15 minute minimum.
            this.intervalMillis = Math.max(unit.toMillis(repeatInterval), MIN_PERIODIC_INTERVAL_MILLIS);
        }

        public a a(c constraints) {
            this.constraints = constraints;
            return this;
        }

        public a a(e inputData) {
            return this;
        }

        public n_2 a() {
            return new n_2(this);
        }
    }
}
