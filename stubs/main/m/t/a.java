// Replacement of Room's DatabaseConfiguration (shrunk name m.t.a), part of the small Room runtime
// stand-in over android.database.sqlite. Fields a/b/c are read by AppDatabase_Impl.
package m.t;

import android.content.Context;

import java.util.List;

public class a {
    /** The open-helper factory. */
    public final m.v.a.c.Factory a;
    public final Context b;
    /** Database name. */
    public final String c;
    public final List<h.b> callbacks;
    public final boolean requireMigration;
    public final boolean allowDestructiveMigrationOnDowngrade;

    public a(Context context, String name, m.v.a.c.Factory factory, List<h.b> callbacks,
             boolean requireMigration, boolean allowDestructiveMigrationOnDowngrade) {
        this.a = factory;
        this.b = context;
        this.c = name;
        this.callbacks = callbacks;
        this.requireMigration = requireMigration;
        this.allowDestructiveMigrationOnDowngrade = allowDestructiveMigrationOnDowngrade;
    }

    /** No migrations are ever registered, so one is required unless destructive migration is allowed. */
    public boolean isMigrationRequired(int fromVersion, int toVersion) {
        // Room also skips a migration when fromVersion is in its set of versions exempt from
        // migration; this stub keeps no such set.
        if (fromVersion > toVersion && allowDestructiveMigrationOnDowngrade) {
            return false;
        }
        return requireMigration;
    }
}
