/* Replacement of the Fetch2 download library's DefaultStorageResolver (fetch2core; not served): creates and renames the download target files. */
package n.k.b;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class b {
    /** tempDir: Fetch's temp directory (n.j.c.a.a.a); nothing is written there, downloads go straight to their files. */
    public b(Context context, String tempDir) {
    }

    /** Creates the file (and its directories) if missing; false when it cannot be created. */
    public boolean createFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try {
            // An existing file counts as created; Fetch2's createFile returns a path and, with
            // increment set, a numbered new name.
            return file.exists() || file.createNewFile();
        } catch (IOException | SecurityException ex) {
            return false;
        }
    }

    /** Renames from to to; false when to exists already or the rename fails. */
    public boolean renameFile(String from, String to) {
        File target = new File(to);
        if (target.exists()) {
            return false;
        }
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        return new File(from).renameTo(target);
    }
}
