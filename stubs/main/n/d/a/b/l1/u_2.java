// Plain stand-in for ExoPlayer 2.11's FileDataSource (shrunk name n.d.a.b.l1.u_2). a(DataSpec) is open():
// as in the real class it stores the uri in f first, then opens the file and throws u_2.a
// (FileDataSourceException) when it cannot be read. The file is closed again at once, since the app
// never calls close().
package n.d.a.b.l1;

import android.net.Uri;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class u_2 {
    /** The uri of the last open() call. */
    public Uri f;

    /** open(dataSpec): returns the number of bytes that can be read. */
    public long a(m_2 dataSpec) throws a {
        f = dataSpec.uri;
        try (RandomAccessFile file = new RandomAccessFile(f.getPath(), "r")) {
            return file.length();
        } catch (IOException | RuntimeException e) {
            throw new a(e);
        }
    }

    /** FileDataSourceException. */
    public static class a extends IOException {
        public a(Exception cause) {
            super(cause);
        }
    }
}
