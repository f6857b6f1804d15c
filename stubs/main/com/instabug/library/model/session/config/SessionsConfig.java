// Plain stand-in for the bug-reporting SDK's sessions sync configuration (the SDK is not served).
// Sync mode 0 turns syncing off.
package com.instabug.library.model.session.config;

public class SessionsConfig {

    private final int syncMode;

    public SessionsConfig(int syncMode) {
        this.syncMode = syncMode;
    }

    public int getSyncMode() {
        return syncMode;
    }

    @Override
    public String toString() {
        return "SessionsConfig{syncMode=" + syncMode + "}";
    }
}
