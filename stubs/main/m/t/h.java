// Replacement of Room's RoomDatabase (shrunk name m.t.h) with its Builder (h.a) and Callback (h.b),
// part of the small Room runtime stand-in over android.database.sqlite. As in Room, queries,
// compiled statements and transactions are refused on the main thread (the app never allows them there).
package m.t;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.os.CancellationSignal;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public abstract class h {
    /** Callbacks (may be null). */
    public List<h.b> g;
    /** The open database, set when it is opened. */
    public volatile m.v.a.b a_4;
    private m.v.a.c openHelper;

    /** Keeps the open helper the subclass builds for this configuration. */
    public void init(m.t.a configuration) {
        // Only the open helper and the callbacks are kept, while Room's init also applies
        // configuration settings such as the journal mode.
        openHelper = a(configuration);
        g = configuration.callbacks;
    }

    /** createOpenHelper */
    public abstract m.v.a.c a(m.t.a configuration);

    /** createInvalidationTracker (generated; nothing here observes table changes, so it is not called) */
    public abstract f e();

    /** internalInitInvalidationTracker: nothing observes table changes, so there is nothing to set up. */
    public void a(m.v.a.b db) {
    }

    /** assertNotSuspendingTransaction: there are no coroutine transactions here. */
    public void b() {
    }

    private void assertNotMainThread() {
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper != null && mainLooper.getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since"
                    + " it may potentially lock the UI for a long period of time.");
        }
    }

    private m.v.a.g.a writable() {
        return (m.v.a.g.a) openHelper.getWritableDatabase();
    }

    /** beginTransaction */
    public void c() {
        assertNotMainThread();
        writable().b.beginTransaction();
    }

    /** setTransactionSuccessful */
    public void l() {
        writable().b.setTransactionSuccessful();
    }

    /** endTransaction */
    public void f() {
        // Unlike Room, ending a transaction starts no invalidation refresh, because nothing tracks
        // tables here.
        writable().b.endTransaction();
    }

    /** query: an open cursor; the caller closes it. */
    public Cursor a(final j query) {
        return query(query, null);
    }

    public Cursor query(final j query, CancellationSignal signal) {
        assertNotMainThread();
        b();
        return writable().b.rawQueryWithFactory((db, driver, editTable, sqLiteQuery) -> {
            query.bindTo(sqLiteQuery);
            return new SQLiteCursor(driver, editTable, sqLiteQuery);
        }, query.sql, new String[0], null, signal);
    }

    /** compileStatement */
    public m.v.a.f a(String sql) {
        assertNotMainThread();
        b();
        return new m.v.a.g.f(writable().b.compileStatement(sql));
    }

    /** RoomDatabase.Callback; no app code registers one. */
    public abstract static class b {
        /** onCreate */
        public void a() {
        }

        /** onDestructiveMigration */
        public void b() {
        }

        /** onOpen */
        public void a(m.v.a.b db) {
        }
    }

    /** RoomDatabase.Builder, created by l.a.a.b.a.a(Context, Class, String). */
    public static class a {
        private final Context context;
        private final Class<?> databaseClass;
        private final String name;
        private final List<h.b> callbacks = new ArrayList<>();
        /** requireMigration */
        public boolean k = true;
        /** allowDestructiveMigrationOnDowngrade */
        public boolean l;

        public a(Context context, Class<?> databaseClass, String name) {
            this.context = context;
            this.databaseClass = databaseClass;
            this.name = name;
        }

        /** build: instantiates the generated &lt;Class&gt;_Impl and opens it lazily on first use. */
        public h a() {
            if (context == null) {
                throw new IllegalArgumentException("Cannot provide null context for the database.");
            }
            if (databaseClass == null) {
                throw new IllegalArgumentException("Must provide an abstract class that extends RoomDatabase");
            }
            // Only requireMigration and the downgrade flag reach the configuration, whereas Room's
            // build also passes executors, journal mode and registered migrations. Nothing ever
            // adds to callbacks, so the list passed here is always empty.
            m.t.a configuration = new m.t.a(context, name, new m.v.a.g.FrameworkOpenHelper.Factory(),
                    callbacks, k, l);
            String implName = databaseClass.getName() + "_Impl";
            h database;
            try {
                database = (h) Class.forName(implName, true, databaseClass.getClassLoader())
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot create an instance of " + implName, e);
            }
            database.init(configuration);
            return database;
        }
    }
}
