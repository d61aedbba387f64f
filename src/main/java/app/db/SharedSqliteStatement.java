/*
 * Caches one compiled statement for the subclass query and hands it to one caller at a time; a
 * caller arriving while it is in use gets a freshly compiled statement instead. acquire and
 * release must be paired, since only releasing the cached statement clears the in-use flag.
 */
package app.db;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedSqliteStatement {
    private final RoomDatabase database;
    private final AtomicBoolean inUse = new AtomicBoolean(false);
    private volatile SupportSQLiteStatement statement;

    public SharedSqliteStatement(RoomDatabase database2) {
        this.database = database2;
    }

    public SupportSQLiteStatement acquire() {
        assertNotMainThread();
        // compareAndSet succeeds for one caller until release; every other caller gets an uncached
        // statement.
        return getStatement(this.inUse.compareAndSet(false, true));
    }

    protected void assertNotMainThread() {
        this.database.assertNotMainThread();
    }

    private SupportSQLiteStatement getStatement(boolean z) {
        if (!z) {
            return createStatement();
        }
        if (this.statement == null) {
            this.statement = createStatement();
        }
        return this.statement;
    }

    public void release(SupportSQLiteStatement statement2) {
        if (statement2 == this.statement) {
            this.inUse.set(false);
        }
    }

    protected abstract String createQuery();

    private SupportSQLiteStatement createStatement() {
        return this.database.compileStatement(createQuery());
    }
}
