package app.db;

import androidx.room.RoomDatabase;

import app.sqlite.SqlStatement;

/**
 * Base for update and delete statements that share one compiled statement and report how many rows
 * changed.
 */
public abstract class EntityDeletionOrUpdateAdapter extends SharedSqliteStatement {
    public EntityDeletionOrUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    protected abstract void bind(SqlStatement statement, Object value);

    /**
     * Returns the row count from executeUpdateDelete; release sits in finally so a throwing bind
     * still frees the shared statement.
     */
    public final int executeAndCount(Object value) {
        SqlStatement statement = acquire();
        try {
            bind(statement, value);
            return statement.executeUpdateDelete();
        } finally {
            release(statement);
        }
    }
}
