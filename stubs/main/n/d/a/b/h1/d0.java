// Plain stand-in for ExoPlayer 2.11's ProgressiveMediaSource (shrunk name n.d.a.b.h1.d0) and its Factory
// (d0.a): one window, a local file uri plus a tag. Holds no playback state, so one instance can be
// cached, added to several lists and prepared on several players, as the app does.
package n.d.a.b.h1;

import android.net.Uri;

import java.io.File;
import java.io.IOException;

import n.d.a.b.e1.Mp4Header;

public final class d0 implements z {
    public final Uri uri;
    private final Object tag;

    d0(Uri uri, Object tag) {
        this.uri = uri;
        this.tag = tag;
    }

    @Override
    public Object a() {
        return tag;
    }

    /** The file's duration in ms from its MP4 header; -1 if it has none; IOException if unreadable. */
    public long durationMs() throws IOException {
        return Mp4Header.durationMs(new File(uri.getPath()));
    }

    /** ProgressiveMediaSource.Factory. */
    public static final class a {
        /** The tag given to the sources created next. */
        public Object d;

        public a(n.d.a.b.l1.q_2 dataSourceFactory, n.d.a.b.e1.f extractorsFactory) {
        }

        /** createMediaSource(uri). */
        public d0 a(Uri uri) {
            return new d0(uri, d);
        }
    }
}
