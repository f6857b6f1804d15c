// Replacement of two Room statics that the shrinker merged into one class (shrunk name l.a.a.b.a):
// CursorUtil.getColumnIndexOrThrow and Room.databaseBuilder. Part of the small Room runtime stand-in.
package l.a.a.b;

import android.content.Context;
import android.database.Cursor;

public final class a {
    private a() {
    }

    /** getColumnIndexOrThrow: the column's index, also when the cursor names it with backticks. */
    public static int a(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        if (index >= 0) {
            return index;
        }
        index = cursor.getColumnIndex("`" + name + "`");
        if (index >= 0) {
            return index;
        }
        return cursor.getColumnIndexOrThrow(name);
    }

    /** databaseBuilder */
    public static m.t.h.a a(Context context, Class<?> klass, String name) {
        if (name == null || name.trim().length() == 0) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name."
                    + " If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }
        return new m.t.h.a(context, klass, name);
    }
}
