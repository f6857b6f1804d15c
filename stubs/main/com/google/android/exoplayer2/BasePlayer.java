// Plain stand-in for ExoPlayer 2.11's BasePlayer, with its ListenerHolder.
package com.google.android.exoplayer2;

/**
 * Implements no Player method; the real BasePlayer supplies helpers such as stop() and next().
 */
public abstract class BasePlayer implements Player {

    /** Equal when the listeners are equal, so a listener list can skip duplicates. */
    public static final class ListenerHolder {
        public final Player.EventListener listener;

        public ListenerHolder(Player.EventListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof ListenerHolder && ((ListenerHolder) other).listener.equals(listener);
        }

        @Override
        public int hashCode() {
            return listener.hashCode();
        }
    }
}
