// Plain stand-in for the bug-reporting SDK's settings (the SDK is not served): the called getters, with the
// setters that fill them (the sessions sync config from the caller, the session start from the session
// tracker). Nothing sets an app token in this build, so it stays null.
package com.instabug.library.settings;

import com.instabug.library.model.session.config.SessionsConfig;

public final class SettingsManager {

    private static final SettingsManager INSTANCE = new SettingsManager();

    private volatile SessionsConfig sessionsSyncConfigurations = new SessionsConfig(1);
    private volatile String appToken;
    private volatile long sessionStartedAt;

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public SessionsConfig getSessionsSyncConfigurations() {
        return sessionsSyncConfigurations;
    }

    public void setSessionsSyncConfigurations(SessionsConfig config) {
        sessionsSyncConfigurations = config;
    }

    public String getAppToken() {
        return appToken;
    }

    public long getSessionStartedAt() {
        return sessionStartedAt;
    }

    public void setSessionStartedAt(long sessionStartedAt) {
        this.sessionStartedAt = sessionStartedAt;
    }
}
