// Replacement of Room's EntityDeletionOrUpdateAdapter (shrunk name m.t.b).
package m.t;

public abstract class b<T> extends m_2 {

    public b(h database) {
        super(database);
    }

    /** bind */
    public abstract void a(m.v.a.f statement, T entity);

    /** handle: runs the delete or update for one entity, returns the number of rows changed. */
    public final int a(T entity) {
        m.v.a.f statement = a();
        try {
            a(statement, entity);
            return statement.b();
        } finally {
            a(statement);
        }
    }
}
