// Plain stand-in for the bug-reporting SDK's core event (the SDK is not served): a type and a value.
package com.instabug.library.core.eventbus.coreeventbus;

public class SDKCoreEvent {

    private final String type;
    private final String value;

    public SDKCoreEvent(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
