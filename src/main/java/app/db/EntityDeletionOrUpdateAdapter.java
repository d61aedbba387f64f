/*
 * Base for statements that bind one entity and run an UPDATE or DELETE: executeAndCount borrows a
 * statement from SharedSqliteStatement, lets the subclass bind the value, returns the affected row
 * count and releases the statement in finally.
 */
package app.db;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class EntityDeletionOrUpdateAdapter extends SharedSqliteStatement {
    public EntityDeletionOrUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    protected abstract void bind(SupportSQLiteStatement statement, Object value);

    public final int executeAndCount(Object value) {
        SupportSQLiteStatement statement = acquire();
        try {
            bind(statement, value);
            return statement.executeUpdateDelete();
        } finally {
            release(statement);
        }
    }
}
