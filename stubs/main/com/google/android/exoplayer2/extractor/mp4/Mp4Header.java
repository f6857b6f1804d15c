// Part of the plain ExoPlayer stand-in (no real counterpart; the real Mp4Extractor reads the same box):
// reads an MP4 file's duration from its movie header, box moov/mvhd (timescale and duration), so that
// windows last as long as the real files. The boxes are walked by their sizes, so moov may come
// before or after the media data.
package com.google.android.exoplayer2.extractor.mp4;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class Mp4Header {
    private Mp4Header() {
    }

    /** The duration in ms, or -1 when the file has no usable mvhd box. IOException if unreadable. */
    public static long durationMs(File file) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long[] moov = findBox(in, 0, in.length(), "moov");
            if (moov == null) {
                return -1;
            }
            long[] mvhd = findBox(in, moov[0], moov[1], "mvhd");
            if (mvhd == null || mvhd[1] - mvhd[0] < 20) {
                return -1;
            }
            in.seek(mvhd[0]);
            int version = in.readUnsignedByte();
            in.skipBytes(3);
            long timescale;
            long duration;
            if (version == 1) {
                in.skipBytes(16);
                timescale = in.readInt() & 0xFFFFFFFFL;
                duration = in.readLong();
            } else {
                in.skipBytes(8);
                timescale = in.readInt() & 0xFFFFFFFFL;
                duration = in.readInt() & 0xFFFFFFFFL;
                if (duration == 0xFFFFFFFFL) {
                    duration = -1;
                }
            }
            if (timescale == 0 || duration < 0) {
                return -1;
            }
            return duration * 1000 / timescale;
        }
    }

    /** {payload start, box end} of the first box of the type in [from, to), or null. */
    private static long[] findBox(RandomAccessFile in, long from, long to, String type) throws IOException {
        long position = from;
        while (position + 8 <= to) {
            in.seek(position);
            long size = in.readInt() & 0xFFFFFFFFL;
            byte[] name = new byte[4];
            in.readFully(name);
            long header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            } else if (size == 0) {
                size = to - position;
            }
            if (size < header || position + size > to) {
                return null;
            }
            if (type.equals(new String(name, "ISO-8859-1"))) {
                return new long[]{position + header, position + size};
            }
            position += size;
        }
        return null;
    }
}
