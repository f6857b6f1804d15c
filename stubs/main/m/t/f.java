// Replacement of Room's InvalidationTracker (shrunk name m.t.f). Nothing in the app observes table
// changes, so it holds nothing: only the constructor the generated AppDatabase_Impl calls.
package m.t;

import java.util.Map;
import java.util.Set;

public class f {
    /**
     * Every argument is ignored and nothing is tracked here, unlike Room's InvalidationTracker,
     * which maps these tables so observers hear of changes.
     */
    public f(h database, Map<String, String> shadowTablesMap, Map<String, Set<String>> viewTables,
             String... tableNames) {
    }
}
