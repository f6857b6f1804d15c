// Replacement of androidx.sqlite's SupportSQLiteOpenHelper (shrunk name m.v.a.c) with its nested
// Callback (c.a), Configuration (c.b) and Factory, over android.database.sqlite.
package m.v.a;

import android.content.Context;

public interface c {

    /** Opens (creating or migrating first when needed) and returns the database. */
    m.v.a.b getWritableDatabase();

    /** SupportSQLiteOpenHelper.Callback: told when the database is created, migrated and opened. */
    abstract class a {
        public final int version;

        public a(int version) {
            this.version = version;
        }

        public abstract void onCreate(m.v.a.b db);

        public abstract void onUpgrade(m.v.a.b db, int oldVersion, int newVersion);

        public abstract void onDowngrade(m.v.a.b db, int oldVersion, int newVersion);

        public void onOpen(m.v.a.b db) {
        }
    }

    /** SupportSQLiteOpenHelper.Configuration. */
    class b {
        public final Context context;
        public final String name;
        public final a callback;

        public b(Context context, String name, a callback, boolean useNoBackupDirectory) {
            // useNoBackupDirectory is dropped, whereas androidx.sqlite uses it to put the database
            // file in the no-backup directory.
            this.context = context;
            this.name = name;
            this.callback = callback;
        }
    }

    /** SupportSQLiteOpenHelper.Factory. */
    interface Factory {
        c a(b configuration);
    }
}
