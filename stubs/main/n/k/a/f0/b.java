/* Replacement of the Fetch2 download library's FetchDefaults (not served): the default values MainApplication reads. */
package n.k.a.f0;

import n.k.a.s_2;
import n.k.a.u_2;

public final class b {
    /** the default HTTP downloader */
    public static final n.k.b.e h_3 = new n.k.b.e.Default();
    /** the default global network type */
    public static final s_2 b = s_2.GLOBAL_OFF;
    /** the default logger */
    public static final n.k.b.q_2 j = new n.k.b.h(false, "fetch2");
    /** the default file-server downloader */
    public static final n.k.b.j i_2 = new n.k.b.j() {
    };
    /** the default priority sort */
    public static final u_2 f = u_2.ASC;

    private b() {
    }
}
