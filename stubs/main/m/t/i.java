// Replacement of Room's RoomOpenHelper (shrunk name m.t.i) with its Delegate (i.a) and
// ValidationResult (i.b): creates the schema through the delegate, writes and checks the identity
// hash in room_master_table, and (no migrations exist) rebuilds the tables on a version change when
// destructive migration is allowed.
package m.t;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class i extends m.v.a.c.a {
    private m.t.a configuration;
    private final a delegate;
    private final String identityHash;
    private final String legacyHash;

    public i(m.t.a configuration, a delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.configuration = configuration;
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    private static SQLiteDatabase sqlite(m.v.a.b db) {
        return ((m.v.a.g.a) db).b;
    }

    @Override
    public void onCreate(m.v.a.b db) {
        boolean isEmptyDatabase = hasEmptySchema(db);
        delegate.a(db);
        if (!isEmptyDatabase) {
            b result = delegate.g(db);
            if (!result.a) {
                throw new IllegalStateException("Pre-packaged database has an invalid schema: " + result.b);
            }
        }
        updateIdentity(db);
        delegate.c(db);
    }

    @Override
    public void onUpgrade(m.v.a.b db, int oldVersion, int newVersion) {
        // No migration is ever looked up: Room first runs registered migrations, while here any
        // version change either drops and recreates the tables or throws.
        if (configuration != null && !configuration.isMigrationRequired(oldVersion, newVersion)) {
            delegate.b(db);
            delegate.a(db);
        } else {
            throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion
                    + " was required but not found.");
        }
    }

    @Override
    public void onDowngrade(m.v.a.b db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onOpen(m.v.a.b db) {
        checkIdentity(db);
        delegate.d(db);
        configuration = null;
    }

    private void checkIdentity(m.v.a.b db) {
        if (hasRoomMasterTable(db)) {
            String found = null;
            try (Cursor cursor = sqlite(db).rawQuery(
                    "SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1", null)) {
                if (cursor.moveToFirst()) {
                    found = cursor.getString(0);
                }
            }
            if (!identityHash.equals(found) && !legacyHash.equals(found)) {
                throw new IllegalStateException("Room cannot verify the data integrity. Looks like"
                        + " you've changed schema but forgot to update the version number.");
            }
        } else {
            b result = delegate.g(db);
            if (!result.a) {
                throw new IllegalStateException("Pre-packaged database has an invalid schema: " + result.b);
            }
            delegate.e(db);
            updateIdentity(db);
        }
    }

    private void updateIdentity(m.v.a.b db) {
        sqlite(db).execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        sqlite(db).execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)",
                new Object[] {identityHash});
    }

    private static boolean hasRoomMasterTable(m.v.a.b db) {
        try (Cursor cursor = sqlite(db).rawQuery(
                "SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = 'room_master_table'", null)) {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        }
    }

    private static boolean hasEmptySchema(m.v.a.b db) {
        try (Cursor cursor = sqlite(db).rawQuery(
                "SELECT count(*) FROM sqlite_master WHERE name != 'android_metadata'", null)) {
            return cursor.moveToFirst() && cursor.getInt(0) == 0;
        }
    }

    /** RoomOpenHelper.Delegate: the generated schema code. */
    public abstract static class a {
        public final int version;

        public a(int version) {
            this.version = version;
        }

        /** createAllTables */
        public abstract void a(m.v.a.b db);

        /** dropAllTables */
        public abstract void b(m.v.a.b db);

        /** onCreate */
        public abstract void c(m.v.a.b db);

        /** onOpen */
        public abstract void d(m.v.a.b db);

        /** onValidateSchema */
        public abstract b g(m.v.a.b db);

        /** onPreMigrate */
        public void f(m.v.a.b db) {
        }

        /** onPostMigrate */
        public void e(m.v.a.b db) {
        }
    }

    /** RoomOpenHelper.ValidationResult */
    public static class b {
        /** isValid */
        public final boolean a;
        /** expectedFoundMsg */
        public final String b;

        public b(boolean isValid, String expectedFoundMsg) {
            this.a = isValid;
            this.b = expectedFoundMsg;
        }
    }
}
