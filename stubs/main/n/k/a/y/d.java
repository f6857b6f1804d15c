/* Replacement of the Fetch2 download library's DownloadInfo (not served): one download's state; listeners and callbacks get copies. */
package n.k.a.y;

import n.k.a.v_2;
import n.k.a.x_2;

public class d implements n.k.a.f {
    /** id */
    public int b_3;
    /** url */
    public String d;
    /** current file path (the request's file until renamed) */
    public String e;
    /** group id */
    public int f;
    /** priority */
    public n.k.a.t_2 g = n.k.a.t_2.NORMAL;
    /** downloaded bytes */
    public long i;
    /** total bytes, -1 while unknown */
    public long j = -1;
    /** status */
    public x_2 k = x_2.NONE;
    /** error */
    public n.k.a.i l = n.k.a.i.NONE;
    /** creation time in ms */
    public long n_4;
    /** tag */
    public String o;
    /** identifier */
    public long identifier;
    /** the file the request names */
    public String requestFile;
    public int autoRetryAttempts;
    /** System.nanoTime() before which a queued retry does not start */
    public long retryAt;

    /** getRequest: the request this download was made from; its l is this download's id. */
    public v_2 f() {
        v_2 request = new v_2(d, requestFile);
        request.l = b_3;
        request.e = g;
        request.c = f;
        request.g = o;
        request.b_3 = identifier;
        return request;
    }

    public d copy() {
        d copy = new d();
        copy.b_3 = b_3;
        copy.d = d;
        copy.e = e;
        copy.f = f;
        copy.g = g;
        copy.i = i;
        copy.j = j;
        copy.k = k;
        copy.l = l;
        copy.n_4 = n_4;
        copy.o = o;
        copy.identifier = identifier;
        copy.requestFile = requestFile;
        copy.autoRetryAttempts = autoRetryAttempts;
        copy.retryAt = retryAt;
        return copy;
    }

    /** Progress in percent, 0 while the total is unknown. */
    public int progress() {
        // Fetch2 reads only the byte counts; here COMPLETED gives 100 even with an unknown total.
        if (k == x_2.COMPLETED) {
            return 100;
        }
        // Fetch2 returns -1 for an unknown total; here 0. 512 of 2048 bytes gives 25.
        return j > 0 ? (int) (i * 100 / j) : 0;
    }
}
