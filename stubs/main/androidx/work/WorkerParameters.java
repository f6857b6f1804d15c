/*
 * Replacement of WorkManager's WorkerParameters (androidx.work); see WorkManager. The app's workers read
 * nothing from it, so it holds nothing.
 */
package androidx.work;

public class WorkerParameters {
}
