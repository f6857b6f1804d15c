// Plain stand-in for ExoPlayer 2.11's Util (shrunk name n.d.a.b.m1.c0): only getUserAgent.
package n.d.a.b.m1;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class c0 {
    private c0() {
    }

    /** getUserAgent(context, applicationName), in the real format. */
    public static String a(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.11";
    }
}
