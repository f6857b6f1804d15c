// Replacement of androidx.sqlite's FrameworkSQLiteStatement (shrunk name m.v.a.g.f): wraps a platform
// SQLiteStatement; binds keep their SQLite types.
package m.v.a.g;

import android.database.sqlite.SQLiteStatement;

public class f implements m.v.a.f {
    private final SQLiteStatement statement;

    public f(SQLiteStatement statement) {
        this.statement = statement;
    }

    @Override
    public void a(int index) {
        statement.bindNull(index);
    }

    @Override
    public void a(int index, String value) {
        statement.bindString(index, value);
    }

    @Override
    public void a(int index, long value) {
        statement.bindLong(index, value);
    }

    @Override
    public void a(int index, double value) {
        statement.bindDouble(index, value);
    }

    @Override
    public int b() {
        return statement.executeUpdateDelete();
    }

    @Override
    public long executeInsert() {
        return statement.executeInsert();
    }
}
