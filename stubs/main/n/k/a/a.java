/* Replacement of the Fetch2 download library's AbstractFetchGroupListener (not served): the download events plus their per-group variants, all no-ops. */
package n.k.a;

import java.util.List;

import n.k.b.c;

public abstract class a extends b {
    /** onAdded for a download of group groupId */
    public void b(int groupId, f download, m_2 fetchGroup) {
    }

    /** onCompleted for a download of group groupId */
    public void c(int groupId, f download, m_2 fetchGroup) {
    }

    /** onQueued for a download of group groupId */
    public void a(int groupId, f download, boolean waitingOnNetwork, m_2 fetchGroup) {
    }

    /** onStarted for a download of group groupId */
    public void a(int groupId, f download, List<? extends c> downloadBlocks, int totalBlocks, m_2 fetchGroup) {
    }
}
