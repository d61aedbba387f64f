/*
 * A compiled statement that takes bound values and runs as an insert or an update/delete.
 */
package app.sqlite;

public interface SqlStatement extends SqlBinder {

    long executeInsert();

    int executeUpdateDelete();
}
