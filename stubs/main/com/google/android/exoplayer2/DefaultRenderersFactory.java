// Plain stand-in for ExoPlayer 2.11's DefaultRenderersFactory. The stand-in player renders nothing, so
// it only takes the constructor argument.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }
}
