// Plain stand-in for ExoPlayer 2.11's DefaultExtractorsFactory. The stand-in recognises MP4 files only
// (see Mp4Header); only the constructor is called.
package com.google.android.exoplayer2.extractor;

/**
 * Empty here, unlike the real class, which creates extractors.
 */
public final class DefaultExtractorsFactory {
}
