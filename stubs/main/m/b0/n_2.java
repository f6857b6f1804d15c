/*
 * Replacement of WorkManager's PeriodicWorkRequest (androidx.work), under the shrunk names the app
 * uses: n_2.a = PeriodicWorkRequest.Builder, a(c) = setConstraints, a(e) = setInputData,
 * a() = build, field d = tags. See m.b0.r_2.
 */
package m.b0;

import androidx.work.ListenableWorker;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class n_2 {
    public static final long MIN_PERIODIC_INTERVAL_MILLIS = 15 * 60 * 1000L;

    public final UUID id = UUID.randomUUID();
    public final Class<? extends ListenableWorker> workerClass;
    public final long intervalMillis;
    public final c constraints;
    public final e inputData;
    public final Set<String> tags;

    n_2(a builder) {
        workerClass = builder.workerClass;
        intervalMillis = builder.intervalMillis;
        constraints = builder.constraints;
        inputData = builder.inputData;
        tags = Collections.unmodifiableSet(new LinkedHashSet<String>(builder.d));
    }

    public static class a {
        final Class<? extends ListenableWorker> workerClass;
        final long intervalMillis;
        c constraints = new c(new c.a());
        e inputData = e.c;
        public Set<String> d = new LinkedHashSet<String>();

        public a(Class<? extends ListenableWorker> workerClass, long repeatInterval, TimeUnit unit) {
            this.workerClass = workerClass;
            this.d.add(workerClass.getName());
            // WorkManager raises shorter intervals to its 15 minute minimum.
            this.intervalMillis = Math.max(unit.toMillis(repeatInterval), MIN_PERIODIC_INTERVAL_MILLIS);
        }

        public a a(c constraints) {
            this.constraints = constraints;
            return this;
        }

        public a a(e inputData) {
            this.inputData = inputData;
            return this;
        }

        public n_2 a() {
            return new n_2(this);
        }
    }
}
