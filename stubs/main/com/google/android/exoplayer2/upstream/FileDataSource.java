// Plain stand-in for ExoPlayer 2.11's FileDataSource. a(DataSpec) is open(): as in the real class it stores
// the uri first, then opens the file and throws FileDataSourceException when it cannot be read. The file is
// closed again at once, since the app never calls close().
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class FileDataSource {
    /** The uri of the last open() call. */
    public Uri uri;

    /** open(dataSpec): returns the number of bytes that can be read. */
    public long a(DataSpec dataSpec) throws FileDataSourceException {
        uri = dataSpec.uri;
        try (RandomAccessFile file = new RandomAccessFile(uri.getPath(), "r")) {
            // Returns the whole file length; the real open() subtracts the DataSpec position, or
            // uses its length when one is set.
            return file.length();
        } catch (IOException | RuntimeException e) {
            throw new FileDataSourceException(e);
        }
    }

    public static class FileDataSourceException extends IOException {
        public FileDataSourceException(Exception cause) {
            super(cause);
        }
    }
}
