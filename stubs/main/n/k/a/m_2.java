/* Replacement of the Fetch2 download library's FetchGroup (not served): a group id and its downloads, passed to group listeners. */
package n.k.a;

import java.util.List;

public class m_2 {
    public final int id;
    public final List<f> downloads;

    public m_2(int id, List<f> downloads) {
        this.id = id;
        this.downloads = downloads;
    }
}
