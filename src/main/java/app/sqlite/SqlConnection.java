/*
 * A connection contract covering statement compiling, SQL execution, plain, bound and cancellable
 * Cursor queries, transaction begin, success and end calls, and open-state and path queries; it
 * extends Closeable.
 */
package app.sqlite;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;
import java.util.List;

public interface SqlConnection extends Closeable {

    void beginTransaction();

    SqlStatement compileStatement(String sql);

    void endTransaction();

    void execSql(String sql);

    List getAttachedDatabases();

    String getPath();

    boolean isInTransaction();

    boolean isOpen();

    Cursor query(String sql);

    Cursor rawQuery(SqlQuery sqlQuery);

    Cursor rawQueryWithSignal(SqlQuery sqlQuery, CancellationSignal cancellationSignal);

    void setTransactionSuccessful();
}
