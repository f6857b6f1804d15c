// Replacement of Room's TableInfo (shrunk name m.t.p.d) with Column (d.a) and Index (d.d_2): a table's
// columns, foreign keys and indices, read from SQLite's PRAGMAs and compared with the expected ones
// the generated code builds.
package m.t.p;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class d {
    public final String name;
    public final Map<String, a> columns;
    public final Set<?> foreignKeys;
    public final Set<d_2> indices;

    public d(String name, Map<String, a> columns, Set<?> foreignKeys, Set<d_2> indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    /** read */
    public static d a(m.v.a.b db, String tableName) {
        SQLiteDatabase database = ((m.v.a.g.a) db).b;
        Map<String, a> columns = new HashMap<>();
        try (Cursor cursor = database.rawQuery("PRAGMA table_info(`" + tableName + "`)", null)) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                columns.put(name, new a(name, cursor.getString(cursor.getColumnIndexOrThrow("type")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("notnull")) != 0,
                        cursor.getInt(cursor.getColumnIndexOrThrow("pk")), null, 0));
            }
        }
        // Foreign keys are kept as "table|on_delete|on_update|from,...|to,..." descriptions.
        Map<Integer, String[]> keys = new TreeMap<>();
        try (Cursor cursor = database.rawQuery("PRAGMA foreign_key_list(`" + tableName + "`)", null)) {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                String[] key = keys.get(id);
                String from = cursor.getString(cursor.getColumnIndexOrThrow("from"));
                String to = cursor.getString(cursor.getColumnIndexOrThrow("to"));
                if (key == null) {
                    keys.put(id, new String[] {cursor.getString(cursor.getColumnIndexOrThrow("table")),
                            cursor.getString(cursor.getColumnIndexOrThrow("on_delete")),
                            cursor.getString(cursor.getColumnIndexOrThrow("on_update")), from, to});
                } else {
                    key[3] += "," + from;
                    key[4] += "," + to;
                }
            }
        }
        // Room keeps foreign keys as ForeignKey objects. Here each one is a joined String, so an
        // expected set compares equal only if it holds the same strings in this form.
        Set<String> foreignKeys = new HashSet<>();
        for (String[] key : keys.values()) {
            foreignKeys.add(String.join("|", key));
        }
        Set<d_2> indices = new HashSet<>();
        List<String[]> indexList = new ArrayList<>();
        try (Cursor cursor = database.rawQuery("PRAGMA index_list(`" + tableName + "`)", null)) {
            while (cursor.moveToNext()) {
                // Only indices created with CREATE INDEX ("c"), not those of constraints.
                if ("c".equals(cursor.getString(cursor.getColumnIndexOrThrow("origin")))) {
                    indexList.add(new String[] {cursor.getString(cursor.getColumnIndexOrThrow("name")),
                            cursor.getString(cursor.getColumnIndexOrThrow("unique"))});
                }
            }
        }
        for (String[] index : indexList) {
            TreeMap<Integer, String> indexColumns = new TreeMap<>();
            try (Cursor cursor = database.rawQuery("PRAGMA index_xinfo(`" + index[0] + "`)", null)) {
                while (cursor.moveToNext()) {
                    if (cursor.getInt(cursor.getColumnIndexOrThrow("cid")) >= 0) {
                        indexColumns.put(cursor.getInt(cursor.getColumnIndexOrThrow("seqno")),
                                cursor.getString(cursor.getColumnIndexOrThrow("name")));
                    }
                }
            }
            indices.add(new d_2(index[0], "1".equals(index[1]), new ArrayList<>(indexColumns.values())));
        }
        return new d(tableName, columns, foreignKeys, indices);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof d)) {
            return false;
        }
        d that = (d) o;
        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }
        if (columns != null ? !columns.equals(that.columns) : that.columns != null) {
            return false;
        }
        if (foreignKeys != null ? !foreignKeys.equals(that.foreignKeys) : that.foreignKeys != null) {
            return false;
        }
        if (indices == null || that.indices == null) {
            return true;
        }
        return indices.equals(that.indices);
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (columns != null ? columns.hashCode() : 0);
        return 31 * result + (foreignKeys != null ? foreignKeys.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys
                + ", indices=" + indices + '}';
    }

    /**
     * TableInfo.Column. The generated code declares no default values, and Room compares a default
     * only where the declaring side knows one, so defaults (and where a column came from) are not kept.
     */
    public static class a {
        public final String name;
        public final String type;
        /** SQLite type affinity: 1 NUMERIC, 2 TEXT, 3 INTEGER, 4 REAL, 5 BLOB. */
        public final int affinity;
        public final boolean notNull;
        public final int primaryKeyPosition;

        public a(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue,
                 int createdFrom) {
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
            this.affinity = findAffinity(type);
        }

        private static int findAffinity(String type) {
            if (type == null) {
                return 5;
            }
            String upper = type.toUpperCase(Locale.US);
            if (upper.contains("INT")) {
                return 3;
            }
            if (upper.contains("CHAR") || upper.contains("CLOB") || upper.contains("TEXT")) {
                return 2;
            }
            if (upper.contains("BLOB")) {
                return 5;
            }
            if (upper.contains("REAL") || upper.contains("FLOA") || upper.contains("DOUB")) {
                return 4;
            }
            return 1;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof a)) {
                return false;
            }
            a other = (a) o;
            return primaryKeyPosition == other.primaryKeyPosition && name.equals(other.name)
                    && notNull == other.notNull && affinity == other.affinity;
        }

        @Override
        public int hashCode() {
            int result = name.hashCode();
            result = 31 * result + affinity;
            result = 31 * result + (notNull ? 1231 : 1237);
            return 31 * result + primaryKeyPosition;
        }

        @Override
        public String toString() {
            return "Column{name='" + name + "', type='" + type + "', affinity='" + affinity + "', notNull="
                    + notNull + ", primaryKeyPosition=" + primaryKeyPosition + "}";
        }
    }

    /** TableInfo.Index */
    public static class d_2 {
        private static final String DEFAULT_PREFIX = "index_";
        public final String name;
        public final boolean unique;
        public final List<String> columns;

        public d_2(String name, boolean unique, List<String> columns) {
            this.name = name;
            this.unique = unique;
            this.columns = columns;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof d_2)) {
                return false;
            }
            d_2 index = (d_2) o;
            if (unique != index.unique || !columns.equals(index.columns)) {
                return false;
            }
            if (name.startsWith(DEFAULT_PREFIX)) {
                return index.name.startsWith(DEFAULT_PREFIX);
            }
            return name.equals(index.name);
        }

        @Override
        public int hashCode() {
            int result = name.startsWith(DEFAULT_PREFIX) ? DEFAULT_PREFIX.hashCode() : name.hashCode();
            result = 31 * result + (unique ? 1 : 0);
            return 31 * result + columns.hashCode();
        }

        @Override
        public String toString() {
            return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + '}';
        }
    }
}
