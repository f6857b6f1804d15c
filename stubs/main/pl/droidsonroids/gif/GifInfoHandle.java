// Replacement of android-gif-drawable's GifInfoHandle: the served AAR decodes through native code that
// the JVM cannot load. This one reads the GIF file in plain Java: the header (GIF87a/GIF89a), the logical
// screen size, the frames, and the delays of the Graphic Control Extensions (1/100 s each); the sum is
// one loop's duration in ms (0 when the file has no such extension). A missing or invalid file throws
// IOException, as the real GifIOException does.
package pl.droidsonroids.gif;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Only size and duration are exposed; the real handle also gives frame count, loop count and
 * per-frame durations, and renders frames into bitmaps.
 */
public final class GifInfoHandle {
    private final int width;
    private final int height;
    private final int duration;

    public GifInfoHandle(String path) throws IOException {
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            byte[] signature = new byte[6];
            readFully(in, signature);
            String header = new String(signature, "US-ASCII");
            if (!header.equals("GIF87a") && !header.equals("GIF89a")) {
                throw new IOException("Not a GIF file: " + path);
            }
            width = readShort(in);
            height = readShort(in);
            int flags = read(in);
            read(in); // background colour index
            read(in); // pixel aspect ratio
            if ((flags & 0x80) != 0) {
                skip(in, 3L << ((flags & 7) + 1));
            }
            int frames = 0;
            long delays = 0;
            boolean trailer = false;
            while (!trailer) {
                int block = in.read();
                if (block == -1) {
                    if (frames == 0) {
                        throw new EOFException("GIF ends before its first frame: " + path);
                    }
                    break; // a truncated file still shows the frames it has
                }
                switch (block) {
                    case 0x21: // extension
                        int label = read(in);
                        if (label == 0xF9) {
                            int size = read(in);
                            byte[] control = new byte[size];
                            readFully(in, control);
                            if (size >= 3) {
                                delays += (control[1] & 0xFF) | (control[2] & 0xFF) << 8;
                            }
                        }
                        skipSubBlocks(in);
                        break;
                    case 0x2C: // image descriptor
                        skip(in, 8);
                        int imageFlags = read(in);
                        if ((imageFlags & 0x80) != 0) {
                            skip(in, 3L << ((imageFlags & 7) + 1));
                        }
                        read(in); // LZW minimum code size
                        skipSubBlocks(in);
                        frames++;
                        break;
                    case 0x3B: // trailer
                        trailer = true;
                        break;
                    default:
                        throw new IOException("Invalid GIF block 0x" + Integer.toHexString(block) + ": " + path);
                }
            }
            if (frames == 0) {
                throw new IOException("GIF without frames: " + path);
            }
            duration = (int) Math.min(Integer.MAX_VALUE, delays * 10);
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** One loop's duration in ms. */
    public int getDuration() {
        return duration;
    }

    /** recycle: a plain-Java handle holds no native memory to free. */
    public void recycle() {
    }

    private static int read(InputStream in) throws IOException {
        int value = in.read();
        if (value == -1) {
            throw new EOFException("Truncated GIF");
        }
        return value;
    }

    private static int readShort(InputStream in) throws IOException {
        return read(in) | read(in) << 8;
    }

    private static void readFully(InputStream in, byte[] buffer) throws IOException {
        int done = 0;
        while (done < buffer.length) {
            int n = in.read(buffer, done, buffer.length - done);
            if (n == -1) {
                throw new EOFException("Truncated GIF");
            }
            done += n;
        }
    }

    private static void skip(InputStream in, long count) throws IOException {
        for (long i = 0; i < count; i++) {
            read(in);
        }
    }

    private static void skipSubBlocks(InputStream in) throws IOException {
        int size;
        while ((size = read(in)) != 0) {
            skip(in, size);
        }
    }
}
