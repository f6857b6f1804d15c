// Replacement of androidx.sqlite's SupportSQLiteProgram (shrunk name m.v.a.d): typed binds, indexes
// start at 1.
package m.v.a;

/**
 * bindBlob and clearBindings are missing, though androidx.sqlite declares both.
 */
public interface d {
    /** bindNull */
    void a(int index);

    /** bindString */
    void a(int index, String value);

    /** bindLong */
    void a(int index, long value);

    /** bindDouble */
    void a(int index, double value);
}
