package app.database;

import android.database.sqlite.SQLiteDatabase;

import data.DatabaseOperation;

/**
 * Runs database operations inside a transaction.
 */
public class DatabaseHelper {

    /**
     * A function applied to the open database.
     */
    public interface SqlFunction {
        Object apply(Object db);
    }

    /**
     * Commits only if the operation returns normally.
     */
    static Object executeOperation(DatabaseHelper helper, DatabaseOperation operation, SQLiteDatabase db) {
        db.beginTransaction();
        try {
            Object result = operation.execute(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }
}
