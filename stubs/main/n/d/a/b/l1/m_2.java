// Plain stand-in for ExoPlayer 2.11's DataSpec (shrunk name n.d.a.b.l1.m_2): the uri to open.
package n.d.a.b.l1;

import android.net.Uri;

public final class m_2 {
    public final Uri uri;

    public m_2(Uri uri, int flags) {
        this.uri = uri;
    }
}
