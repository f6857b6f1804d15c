/*
 * Immutable holder for the values logged at session start, printed by toString.
 */
package app.session.model;

/**
 * The details logged when a session starts. freeMemory is -1 when the context was gone.
 */
public class SessionDetails {

    public final String appToken;
    public final String os;
    public final String sdkVersion;
    public final long freeMemory;

    public SessionDetails(String appToken, String os, String sdkVersion, long freeMemory) {
        this.appToken = appToken;
        this.os = os;
        this.sdkVersion = sdkVersion;
        this.freeMemory = freeMemory;
    }

    @Override
    public String toString() {
        // Fields appear in declaration order; a null token, os or version prints as "null" through
        // string concatenation.
        return "appToken=" + appToken + ", os=" + os + ", sdkVersion=" + sdkVersion + ", freeMemory=" + freeMemory;
    }

}
