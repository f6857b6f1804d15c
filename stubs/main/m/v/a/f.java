// Replacement of androidx.sqlite's SupportSQLiteStatement (shrunk name m.v.a.f): a compiled statement.
package m.v.a;

/**
 * Only two of the androidx.sqlite statement's execute methods are declared.
 */
public interface f extends d {
    /** executeUpdateDelete: runs the statement, returns the number of rows changed. */
    int b();

    /** executeInsert: runs the statement, returns the new row id or -1. */
    long executeInsert();
}
