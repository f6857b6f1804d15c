// Replacement of Room's DBUtil (shrunk name m.t.p.b), part of the small Room runtime stand-in.
package m.t.p;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;

public final class b {
    private b() {
    }

    /** query: an open cursor over the bound query; the caller closes it. */
    public static Cursor a(m.t.h db, m.t.j query, boolean maybeCopy, CancellationSignal signal) {
        // maybeCopy is ignored, whereas Room may copy a large result into an in-memory cursor
        // before returning it.
        return db.query(query, signal);
    }

    /** dropFtsSyncTriggers: drops the triggers Room keeps FTS content tables in sync with. */
    public static void a(m.v.a.b db) {
        SQLiteDatabase database = ((m.v.a.g.a) db).b;
        List<String> triggers = new ArrayList<>();
        try (Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type = 'trigger'", null)) {
            while (cursor.moveToNext()) {
                triggers.add(cursor.getString(0));
            }
        }
        for (String trigger : triggers) {
            if (trigger.startsWith("room_fts_content_sync_")) {
                database.execSQL("DROP TRIGGER IF EXISTS " + trigger);
            }
        }
    }
}
