/*
 * Replacement of WorkManager's ListenableWorker (androidx.work) with its Result and Result.Success.
 * See WorkManager.
 */
package androidx.work;

import android.content.Context;

public abstract class ListenableWorker {
    private final Context appContext;

    public ListenableWorker(Context appContext, WorkerParameters workerParams) {
        // workerParams is dropped; the real ListenableWorker keeps them for getInputData(),
        // getId() and getTags().
        this.appContext = appContext;
    }

    public final Context getApplicationContext() {
        return appContext.getApplicationContext();
    }

    public abstract static class Result {
        public final Data outputData;

        Result(Data outputData) {
            this.outputData = outputData;
        }

        public static final class Success extends Result {
            public Success(Data outputData) {
                super(outputData);
            }

            @Override
            public String toString() {
                return "Success {" + outputData.values + "}";
            }
        }
    }
}
