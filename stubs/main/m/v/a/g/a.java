// Replacement of androidx.sqlite's FrameworkSQLiteDatabase (shrunk name m.v.a.g.a): wraps the
// platform SQLiteDatabase, which app code reaches through the public field b.
package m.v.a.g;

import android.database.sqlite.SQLiteDatabase;

/**
 * Only the platform database is exposed, whereas androidx.sqlite's wrapper implements the whole
 * database interface.
 */
public class a implements m.v.a.b {
    public final SQLiteDatabase b;

    public a(SQLiteDatabase database) {
        this.b = database;
    }
}
