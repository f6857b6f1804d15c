// Replacement of androidx.sqlite's FrameworkSQLiteOpenHelper and its factory: a platform
// SQLiteOpenHelper that hands each step (create, upgrade, downgrade, open) to the
// m.v.a.c.a callback, with the database wrapped as m.v.a.g.a.
package m.v.a.g;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FrameworkOpenHelper implements m.v.a.c {

    /** The factory a DatabaseConfiguration (m.t.a) carries. */
    public static class Factory implements m.v.a.c.Factory {
        @Override
        public m.v.a.c a(m.v.a.c.b configuration) {
            return new FrameworkOpenHelper(configuration);
        }
    }

    private final Helper helper;

    public FrameworkOpenHelper(m.v.a.c.b configuration) {
        this.helper = new Helper(configuration);
    }

    @Override
    public m.v.a.b getWritableDatabase() {
        return helper.getWritableSupportDatabase();
    }

    private static final class Helper extends SQLiteOpenHelper {
        private final m.v.a.c.a callback;
        private m.v.a.g.a wrapped;
        private boolean migrated;

        Helper(m.v.a.c.b configuration) {
            // No error handler is passed, and there is no onConfigure step. androidx.sqlite's
            // helper hands corruption and configuration to its callback, and the callback here has
            // no such hooks.
            super(configuration.context, configuration.name, null, configuration.callback.version);
            this.callback = configuration.callback;
        }

        synchronized m.v.a.b getWritableSupportDatabase() {
            migrated = false;
            SQLiteDatabase db = getWritableDatabase();
            if (migrated) {
                // After a migration the database is reopened, so that onOpen sees the migrated schema.
                close();
                return getWritableSupportDatabase();
            }
            return wrap(db);
        }

        private m.v.a.g.a wrap(SQLiteDatabase db) {
            if (wrapped == null || wrapped.b != db) {
                wrapped = new m.v.a.g.a(db);
            }
            return wrapped;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            callback.onCreate(wrap(db));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            migrated = true;
            callback.onUpgrade(wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            migrated = true;
            callback.onDowngrade(wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            if (!migrated) {
                callback.onOpen(wrap(db));
            }
        }
    }
}
