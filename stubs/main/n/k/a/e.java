/* Replacement of the Fetch2 download library's DefaultFetchNotificationManager (not served): maps a namespace to its download manager; the replacement posts no notifications. */
package n.k.a;

import android.content.Context;

public abstract class e {
    /**
     * Posts no notifications, unlike the library.
     */
    public e(Context context) {
    }

    /** getFetchInstanceForNamespace */
    public abstract j a(String namespace);
}
