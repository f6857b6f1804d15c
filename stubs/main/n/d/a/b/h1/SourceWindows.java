// Part of the plain ExoPlayer stand-in (no real counterpart): how the player reads the windows of the
// stand-in sources d0, q_2 and u_2, and watches a list for edits.
package n.d.a.b.h1;

import java.util.ArrayList;
import java.util.List;

public final class SourceWindows {
    private SourceWindows() {
    }

    /** The source's windows in play order (an empty list for null). */
    public static List<d0> of(z source) {
        List<d0> windows = new ArrayList<>();
        collect(source, windows);
        return windows;
    }

    /** Whether the source starts over after its last window. */
    public static boolean loops(z source) {
        return source instanceof u_2;
    }

    /** Runs watcher (on the editing thread) after every edit of a list inside the source. */
    public static void watch(z source, Runnable watcher) {
        if (source instanceof q_2) {
            q_2 list = (q_2) source;
            list.watchers.addIfAbsent(watcher);
            for (z child : list.snapshot()) {
                watch(child, watcher);
            }
        } else if (source instanceof u_2) {
            watch(((u_2) source).child, watcher);
        }
    }

    public static void unwatch(z source, Runnable watcher) {
        if (source instanceof q_2) {
            q_2 list = (q_2) source;
            list.watchers.remove(watcher);
            for (z child : list.snapshot()) {
                unwatch(child, watcher);
            }
        } else if (source instanceof u_2) {
            unwatch(((u_2) source).child, watcher);
        }
    }

    private static void collect(z source, List<d0> out) {
        if (source instanceof d0) {
            out.add((d0) source);
        } else if (source instanceof q_2) {
            for (z child : ((q_2) source).snapshot()) {
                collect(child, out);
            }
        } else if (source instanceof u_2) {
            collect(((u_2) source).child, out);
        }
    }
}
