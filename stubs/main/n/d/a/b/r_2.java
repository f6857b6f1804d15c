// Plain stand-in for ExoPlayer 2.11's BasePlayer (shrunk name n.d.a.b.r_2), with its ListenerHolder (r_2.a).
package n.d.a.b;

public abstract class r_2 implements p0 {

    /** getContentDuration: the current window's duration in ms, or TIME_UNSET. Safe from any thread. */
    public abstract long v();

    /** getNextWindowIndex: -1 (INDEX_UNSET) at the end of a non-looping timeline or when it is empty. */
    public abstract int w();

    /** ListenerHolder: equal when the listeners are equal, so a listener list can skip duplicates. */
    public static final class a {
        public final p0.b listener;

        public a(p0.b listener) {
            this.listener = listener;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof a && ((a) other).listener.equals(listener);
        }

        @Override
        public int hashCode() {
            return listener.hashCode();
        }
    }
}
