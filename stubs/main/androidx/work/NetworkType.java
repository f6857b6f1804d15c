/*
 * Replacement of WorkManager's NetworkType (androidx.work). See WorkManager for why WorkManager is
 * replaced.
 */
package androidx.work;

/**
 * The real enum also has UNMETERED, NOT_ROAMING and METERED.
 */
public enum NetworkType {
    NOT_REQUIRED,
    CONNECTED
}
