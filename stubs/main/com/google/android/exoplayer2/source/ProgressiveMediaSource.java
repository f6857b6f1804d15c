// Plain stand-in for ExoPlayer 2.11's ProgressiveMediaSource and its Factory: one window, a local file
// uri plus a tag. Holds no playback state, so one instance can be cached, added to several lists and
// prepared on several players, as the app does.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.Mp4Header;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.File;
import java.io.IOException;

public final class ProgressiveMediaSource implements MediaSource {
    public final Uri uri;
    private final Object tag;

    ProgressiveMediaSource(Uri uri, Object tag) {
        this.uri = uri;
        this.tag = tag;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    /** The file's duration in ms from its MP4 header; -1 if it has none; IOException if unreadable. */
    public long durationMs() throws IOException {
        return Mp4Header.durationMs(new File(uri.getPath()));
    }

    public static final class Factory {
        /** The tag given to the sources created next. */
        public Object d;

        /**
         * Both factory arguments are ignored here, unlike the real Factory, which loads and parses
         * media through them.
         */
        public Factory(DefaultDataSourceFactory dataSourceFactory, DefaultExtractorsFactory extractorsFactory) {
        }

        public ProgressiveMediaSource createMediaSource(Uri uri) {
            return new ProgressiveMediaSource(uri, d);
        }
    }
}
