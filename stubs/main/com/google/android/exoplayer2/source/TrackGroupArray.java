// Plain stand-in for ExoPlayer 2.11's TrackGroupArray; only a listener parameter type.
package com.google.android.exoplayer2.source;

/**
 * Empty here; the real class holds track groups.
 */
public final class TrackGroupArray {
}
