/*
 * Adapts a DatabaseOperation to DatabaseHelper.SqlFunction: apply casts its argument to
 * SQLiteDatabase and passes it, with the stored helper and operation, to
 * DatabaseHelper.executeOperation, returning that result.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import data.DatabaseOperation;

final class TransactionFunction implements DatabaseHelper.SqlFunction {

    private final DatabaseHelper databaseHelper;
    private final DatabaseOperation operation;

    /**
     * Private, so instances come only from create.
     */
    private TransactionFunction(DatabaseHelper databaseHelper, DatabaseOperation operation) {
        this.databaseHelper = databaseHelper;
        this.operation      = operation;
    }

    public static DatabaseHelper.SqlFunction create(DatabaseHelper databaseHelper, DatabaseOperation operation) {
        return new TransactionFunction(databaseHelper, operation);
    }

    @Override
    public Object apply(Object db) {
        // An argument that is not an SQLiteDatabase throws ClassCastException.
        return DatabaseHelper.executeOperation(databaseHelper, operation, (SQLiteDatabase) db);
    }
}
