// Replacement of Room's RoomSQLiteQuery (shrunk name m.t.j): SQL text plus typed bind values (null,
// long, double, String) that are bound to the platform query with their own types, so that
// comparisons such as `CAST(duration AS INTEGER) > ?` see an INTEGER.
package m.t;

import android.database.sqlite.SQLiteProgram;

public class j implements m.v.a.d {
    private static final int NONE = 0;
    private static final int NULL = 1;
    private static final int LONG = 2;
    private static final int DOUBLE = 3;
    private static final int STRING = 4;

    public final String sql;
    private final int[] types;
    private final long[] longs;
    private final double[] doubles;
    private final String[] strings;

    private j(String sql, int argCount) {
        this.sql = sql;
        this.types = new int[argCount + 1];
        this.longs = new long[argCount + 1];
        this.doubles = new double[argCount + 1];
        this.strings = new String[argCount + 1];
    }

    /** acquire */
    public static j a(String sql, int argCount) {
        // A new query is always allocated, whereas Room's acquire reuses a pooled query that has
        // enough capacity.
        return new j(sql, argCount);
    }

    @Override
    public void a(int index) {
        types[index] = NULL;
    }

    @Override
    public void a(int index, String value) {
        types[index] = STRING;
        strings[index] = value;
    }

    @Override
    public void a(int index, long value) {
        types[index] = LONG;
        longs[index] = value;
    }

    @Override
    public void a(int index, double value) {
        types[index] = DOUBLE;
        doubles[index] = value;
    }

    /** Binds the values to a platform program (a query or a statement). */
    public void bindTo(SQLiteProgram program) {
        for (int index = 1; index < types.length; index++) {
            switch (types[index]) {
                case NULL:
                    program.bindNull(index);
                    break;
                case LONG:
                    program.bindLong(index, longs[index]);
                    break;
                case DOUBLE:
                    program.bindDouble(index, doubles[index]);
                    break;
                case STRING:
                    program.bindString(index, strings[index]);
                    break;
                default:
                    break;
            }
        }
    }

    /** release: drops the bound values. */
    public void b() {
        // This clears the types and strings and keeps the object, whereas Room's release returns
        // the query to a shared pool for reuse.
        for (int index = 0; index < types.length; index++) {
            types[index] = NONE;
            strings[index] = null;
        }
    }
}
