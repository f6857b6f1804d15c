// Plain stand-in for ExoPlayer 2.11's DefaultLoadControl. The stand-in player reads local files whole,
// so there is no buffering policy to hold.
package com.google.android.exoplayer2;

public class DefaultLoadControl {
}
