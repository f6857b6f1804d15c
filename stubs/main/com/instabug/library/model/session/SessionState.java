// Plain stand-in for the bug-reporting SDK's session states (the SDK is not served).
package com.instabug.library.model.session;

public enum SessionState {
    START,
    FINISH
}
