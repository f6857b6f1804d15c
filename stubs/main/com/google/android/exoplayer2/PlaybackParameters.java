// Plain stand-in for ExoPlayer 2.11's PlaybackParameters; only a listener parameter type here (the
// stand-in always plays at normal speed).
package com.google.android.exoplayer2;

/**
 * Empty here, unlike the real class, which carries speed and pitch.
 */
public final class PlaybackParameters {
}
