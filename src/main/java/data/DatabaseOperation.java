package data;

import android.database.sqlite.SQLiteDatabase;

/**
 * Work done on an open database; its result is handed back to the caller.
 */
public interface DatabaseOperation {
    Object execute(SQLiteDatabase db);
}
