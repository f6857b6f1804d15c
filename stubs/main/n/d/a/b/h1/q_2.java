// Plain stand-in for ExoPlayer 2.11's ConcatenatingMediaSource (shrunk name n.d.a.b.h1.q_2): an ordered,
// thread-safe list of sources. A player that was prepared with it (directly or through u_2) sees
// later edits: each edit tells the watching players, which re-read their windows on their own Looper.
package n.d.a.b.h1;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class q_2 implements z {
    private final List<z> sources = new ArrayList<>();
    final CopyOnWriteArrayList<Runnable> watchers = new CopyOnWriteArrayList<>();

    /** addMediaSource. */
    public void a(z source) {
        a(source, null, null);
    }

    /** addMediaSource(source, handler, onCompletionAction): the action runs on the handler when given. */
    public void a(z source, Handler handler, Runnable onCompletionAction) {
        if (source == null) {
            throw new NullPointerException();
        }
        synchronized (sources) {
            sources.add(source);
        }
        changed();
        if (handler != null && onCompletionAction != null) {
            handler.post(onCompletionAction);
        }
    }

    /** getMediaSource. */
    public z a(int index) {
        synchronized (sources) {
            return sources.get(index);
        }
    }

    /** removeMediaSource. */
    public void b(int index) {
        synchronized (sources) {
            sources.remove(index);
        }
        changed();
    }

    /** removeMediaSourceRange(fromIndex, toIndex), toIndex exclusive. */
    public void a(int fromIndex, int toIndex) {
        synchronized (sources) {
            sources.subList(fromIndex, toIndex).clear();
        }
        changed();
    }

    /** getSize. */
    public int h() {
        synchronized (sources) {
            return sources.size();
        }
    }

    /** getTag: a list has none, as in the real class. */
    @Override
    public Object a() {
        return null;
    }

    List<z> snapshot() {
        synchronized (sources) {
            return new ArrayList<>(sources);
        }
    }

    private void changed() {
        for (Runnable watcher : watchers) {
            watcher.run();
        }
    }
}
