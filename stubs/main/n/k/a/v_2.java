/* Replacement of the Fetch2 download library's Request (not served): what to download (url) to which file. */
package n.k.a;

public class v_2 {
    public final String url;
    public final String file;
    /** The download id: from url and file, like the library's, kept positive. */
    public int l;
    /** priority */
    public t_2 e = t_2.NORMAL;
    /** group id */
    public int c;
    /** tag */
    public String g;
    /** identifier */
    public long b_3;

    public v_2(String url, String file) {
        this.url = url;
        this.file = file;
        // Fetch2 keeps the sum even when negative; here -5 becomes 2147483643.
        this.l = (url.hashCode() * 31 + file.hashCode()) & Integer.MAX_VALUE;
    }

    /** setNetworkType: the replacement downloads on any network. */
    public void a(s_2 networkType) {
    }

    /** setEnqueueAction: the replacement always acts as UPDATE_ACCORDINGLY. */
    public void a(h enqueueAction) {
    }
}
