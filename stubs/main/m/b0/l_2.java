/*
 * Replacement of WorkManager's NetworkType (androidx.work), under the shrunk name the app uses
 * (m.b0.l_2). See m.b0.r_2 for why WorkManager is replaced.
 */
package m.b0;

public enum l_2 {
    NOT_REQUIRED,
    CONNECTED
}
