/*
 * Replacement of WorkManager's WorkerParameters (androidx.work); see m.b0.r_2. Holds what the
 * replacement hands a worker: its request id, input data and tags.
 */
package androidx.work;

import java.util.Set;
import java.util.UUID;

import m.b0.e;

public class WorkerParameters {
    public final UUID id;
    public final e inputData;
    public final Set<String> tags;

    public WorkerParameters(UUID id, e inputData, Set<String> tags) {
        this.id = id;
        this.inputData = inputData;
        this.tags = tags;
    }
}
