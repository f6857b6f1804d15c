// Plain stand-in for the bug-reporting SDK's activity lifecycle events (the SDK is not served).
package com.instabug.library.tracking;

public enum ActivityLifeCycleEvent {
    STARTED,
    RESUMED,
    STOPPED
}
