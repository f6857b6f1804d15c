/* Stand-in for a shrunk helper of the Fetch2 download library (not served): getFileTempDir(context), the temp directory the storage resolver is given. */
package n.j.c.a;

import android.content.Context;

public class a {
    public static String a(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/_fetchData/temp";
    }
}
