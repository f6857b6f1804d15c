// Plain stand-in for ExoPlayer 2.11's DataSpec: the uri to open.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

public final class DataSpec {
    public final Uri uri;

    /**
     * The flags are ignored here; the real class stores them.
     */
    public DataSpec(Uri uri, int flags) {
        this.uri = uri;
    }
}
