/* Replacement of the Fetch2 download library's AbstractFetchListener (not served): every event a no-op, subclasses override what they need. */
package n.k.a;

import java.util.List;

import n.k.b.c;

public abstract class b implements p_2 {
    @Override
    public void d(f download) {
    }

    @Override
    public void a(f download, boolean waitingOnNetwork) {
    }

    @Override
    public void g(f download) {
    }

    @Override
    public void h(f download) {
    }

    @Override
    public void a(f download, i error, Throwable throwable) {
    }

    @Override
    public void a(f download, List<? extends c> downloadBlocks, int totalBlocks) {
    }

    @Override
    public void a(f download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
    }

    @Override
    public void a(f download) {
    }

    @Override
    public void b(f download) {
    }

    @Override
    public void c(f download) {
    }

    @Override
    public void e(f download) {
    }

    @Override
    public void f(f download) {
    }
}
