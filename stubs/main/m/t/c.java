// Replacement of Room's EntityInsertionAdapter (shrunk name m.t.c).
package m.t;

public abstract class c<T> extends m_2 {

    public c(h database) {
        super(database);
    }

    /** bind */
    public abstract void a(m.v.a.f statement, T entity);

    /** insert */
    public final void a(T entity) {
        m.v.a.f statement = a();
        try {
            a(statement, entity);
            statement.executeInsert();
        } finally {
            a(statement);
        }
    }

    /** insert all */
    public final void a(Iterable<? extends T> entities) {
        m.v.a.f statement = a();
        try {
            for (T entity : entities) {
                a(statement, entity);
                statement.executeInsert();
            }
        } finally {
            a(statement);
        }
    }
}
