/*
 * Insert counterpart of the update adapter: insert borrows a compiled statement, lets the subclass
 * bind the value, runs executeInsert and releases the statement in finally, so a failing bind or
 * insert still frees it.
 */
package app.db;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class EntityInsertionAdapter extends SharedSqliteStatement {
    public EntityInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    protected abstract void bind(SupportSQLiteStatement statement, Object value);

    public final void insert(Object value) {
        SupportSQLiteStatement statement = acquire();
        try {
            bind(statement, value);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }
}
