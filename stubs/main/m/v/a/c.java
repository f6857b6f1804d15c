// Replacement of androidx.sqlite's SupportSQLiteOpenHelper (shrunk name m.v.a.c) with its nested
// Callback (c.a), Configuration (c.b) and Factory, over android.database.sqlite.
package m.v.a;

import android.content.Context;

public interface c {

    /** Opens (creating or migrating first when needed) and returns the database. */
    m.v.a.b getWritableDatabase();

    /** SupportSQLiteOpenHelper.Callback: told when the database is configured, created, migrated and opened. */
    abstract class a {
        public final int version;

        public a(int version) {
            this.version = version;
        }

        public void onConfigure(m.v.a.b db) {
        }

        public abstract void onCreate(m.v.a.b db);

        public abstract void onUpgrade(m.v.a.b db, int oldVersion, int newVersion);

        public void onDowngrade(m.v.a.b db, int oldVersion, int newVersion) {
            throw new android.database.sqlite.SQLiteException("Can't downgrade database from version "
                    + oldVersion + " to " + newVersion);
        }

        public void onOpen(m.v.a.b db) {
        }
    }

    /** SupportSQLiteOpenHelper.Configuration. */
    class b {
        public final Context context;
        public final String name;
        public final a callback;
        public final boolean useNoBackupDirectory;

        public b(Context context, String name, a callback, boolean useNoBackupDirectory) {
            this.context = context;
            this.name = name;
            this.callback = callback;
            this.useNoBackupDirectory = useNoBackupDirectory;
        }
    }

    /** SupportSQLiteOpenHelper.Factory. */
    interface Factory {
        c a(b configuration);
    }
}
