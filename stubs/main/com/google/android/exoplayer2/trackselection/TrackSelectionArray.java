// Plain stand-in for ExoPlayer 2.11's TrackSelectionArray; only a listener parameter type.
package com.google.android.exoplayer2.trackselection;

/**
 * Empty here; the real class holds track selections.
 */
public final class TrackSelectionArray {
}
