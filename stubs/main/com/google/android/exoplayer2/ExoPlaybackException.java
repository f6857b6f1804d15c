// Plain stand-in for ExoPlayer 2.11's ExoPlaybackException, passed to
// Player.EventListener.onPlayerError when the current window's file cannot be played.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    /**
     * No type field, unlike the real exception.
     */
    public ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
