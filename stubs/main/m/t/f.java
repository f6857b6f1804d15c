// Replacement of Room's InvalidationTracker (shrunk name m.t.f). Nothing in the app observes table
// changes, so it only keeps the database and the names of its tables.
package m.t;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class f {
    public final h database;
    public final List<String> tableNames;

    public f(h database, Map<String, String> shadowTablesMap, Map<String, Set<String>> viewTables,
             String... tableNames) {
        this.database = database;
        this.tableNames = Collections.unmodifiableList(Arrays.asList(tableNames));
    }
}
