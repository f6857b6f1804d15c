// Replacement of Room's SharedSQLiteStatement (shrunk name m.t.m; the suffix keeps it from shadowing
// package m). One compiled statement is cached and lent out to one user at a time.
package m.t;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class m_2 {
    /** Set while the cached statement is lent out. */
    public final AtomicBoolean a = new AtomicBoolean(false);
    private final h database;
    /** The cached statement. */
    public volatile m.v.a.f c;

    public m_2(h database) {
        this.database = database;
    }

    /** createQuery */
    public abstract String c();

    /** acquire: the cached statement when free, otherwise a fresh one. */
    public m.v.a.f a() {
        // Room asserts here that the call is not on the main thread. Here b() does nothing, so
        // reusing the cached statement skips that check; compiling a fresh one through database.a
        // still makes it.
        database.b();
        if (a.compareAndSet(false, true)) {
            if (c == null) {
                c = database.a(c());
            }
            return c;
        }
        return database.a(c());
    }

    /** release */
    public void a(m.v.a.f statement) {
        if (statement == c) {
            a.set(false);
        }
    }
}
