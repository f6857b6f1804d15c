// Plain stand-in for the bug-reporting SDK's device state helper (the SDK is not served): the called members,
// read from the platform.
package com.instabug.library.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public final class DeviceStateProvider {

    private DeviceStateProvider() {
    }

    /** The platform's API level. */
    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getOS() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /** Free memory in bytes, or -1 when it can't be read. */
    public static long getFreeMemory(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return -1L;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.availMem;
    }
}
