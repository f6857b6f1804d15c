/*
 * Replacement of WorkManager's ListenableWorker (androidx.work) with the shrunk member names the app
 * uses: a() = getApplicationContext, nested a = Result, a.c = Result.Success. See m.b0.r_2.
 */
package androidx.work;

import android.content.Context;

import m.b0.e;

public abstract class ListenableWorker {
    private final Context appContext;

    public ListenableWorker(Context appContext, WorkerParameters workerParams) {
        this.appContext = appContext;
    }

    public final Context a() {
        return appContext.getApplicationContext();
    }

    public abstract static class a {
        public final e outputData;

        a(e outputData) {
            this.outputData = outputData;
        }

        public static final class c extends a {
            public c(e outputData) {
                super(outputData);
            }

            @Override
            public String toString() {
                return "Success {" + outputData.values + "}";
            }
        }
    }
}
