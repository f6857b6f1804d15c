// Plain stand-in for ExoPlayer 2.11's DefaultDataSourceFactory. The stand-in reads local files
// directly; only the constructor is called.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory {
    /**
     * The context and user agent are ignored here; the real factory keeps both for the sources it
     * creates.
     */
    public DefaultDataSourceFactory(Context context, String userAgent) {
    }
}
