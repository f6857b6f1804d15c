// Replacement of androidx.sqlite's SupportSQLiteDatabase (shrunk name m.v.a.b), part of the small Room
// runtime stand-in over android.database.sqlite (the app reaches Room only by its shrunk names).
// App code only passes it around and casts it to m.v.a.g.a, the one implementation.
package m.v.a;

/**
 * No methods are declared, unlike androidx.sqlite's SupportSQLiteDatabase.
 */
public interface b {
}
