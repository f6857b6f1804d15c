// Plain stand-in for the bug-reporting SDK's orchestrator action (the SDK is not served).
package com.instabug.library.internal.orchestrator;

public interface Action {
    void run() throws Exception;
}
