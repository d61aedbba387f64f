/*
 * Stores, updates and reads CallarenCall rows through Room, turning each object field into a
 * SQLite column and back. Insert and delete go through entity adapters built in the constructor.
 * The three update methods bind their arguments to shared statements that match rows on callId,
 * while delete matches on id. Each write runs in its own transaction after a check against
 * suspending transactions. Reads rebuild objects column by column: getCall returns one object or
 * null, and getCallsByTabletUid returns LiveData whose query reruns on table changes.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import app.convert.TypeConverters;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import app.model.CallarenCall;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import call.CallOutcome;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access for CallarenCall rows. Update statements are compiled once and shared, so each
 * acquire must be paired with a release.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CallarenCallDaoImpl implements CallarenCallDao {
  // Every method here uses this database, either for its transactions or for its queries and
  // invalidation tracker.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and how an object's fields are bound to it; used only by
  // insert.
  private final EntityInsertionAdapter<CallarenCall> __insertionAdapterOfCallarenCall;

  // Holds the delete-by-id statement; used only by delete.
  private final EntityDeletionOrUpdateAdapter<CallarenCall> __deletionAdapterOfCallarenCall;

  // Each of the three shared statements is tied to one update method. Every placeholder is bound
  // again on each call, so no argument from an earlier call can leak into a later one.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDoorOpenAndState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSnapshotUri;

  // Converts receivedOn to and from a Long and state to and from an int, for both the write and
  // the read paths.
  private final TypeConverters __typeConverters = new TypeConverters();

  public CallarenCallDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCallarenCall = new EntityInsertionAdapter<CallarenCall>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a key column that the database generates gets a
        // fresh value. For example, id 0 adds a new row, while id 7 replaces any row with id 7
        // because of OR REPLACE.
        return "INSERT OR REPLACE INTO `CallarenCall` (`id`,`callId`,`caller`,`receivedOn`,`snapshotUri`,`state`,`doorOpen`,`tabletUid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallarenCall value) {
        // Bind positions must follow the column list in createQuery, from id at 1 to tabletUid at
        // 8.
        stmt.bindLong(1, value.getId());
        if (value.getCallId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCallId());
        }
        if (value.getCaller() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCaller());
        }
        final Long _tmp;
        // A null from the converter is stored as SQL NULL. The read paths then pass that NULL to
        // toDate as null.
        _tmp = __typeConverters.toTimestamp(value.getReceivedOn());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getSnapshotUri() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSnapshotUri());
        }
        // state is bound with no null check. The int written here is read back through
        // fromOrdinal, so the two conversions must map each state to the same int and back.
        stmt.bindLong(6, __typeConverters.toOrdinal(value.getState()));
        final int _tmp_1;
        // doorOpen is stored as 1 or 0, and both readers treat any nonzero value as true.
        _tmp_1 = value.isDoorOpen() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getTabletUid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTabletUid());
        }
      }
    };
    this.__deletionAdapterOfCallarenCall = new EntityDeletionOrUpdateAdapter<CallarenCall>(__db) {
      @Override
      public String createQuery() {
        // Only id is matched, so the other fields of the passed object may differ from the stored
        // row.
        return "DELETE FROM `CallarenCall` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallarenCall value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfUpdateDoorOpenAndState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // updateDoorOpenAndState fills the placeholders in this order: doorOpen, then state, then
        // callId. Every row with the given callId is changed.
        final String _query = "UPDATE CallarenCall SET doorOpen = ?, state = ? WHERE callId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CallarenCall SET state = ? WHERE callId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSnapshotUri = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CallarenCall SET snapshotUri = ? WHERE callId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CallarenCall callarenCall) {
    // Endtransaction in the finally block commits only if setTransactionSuccessful was reached. If
    // the adapter throws, the insert is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCallarenCall.insert(callarenCall);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CallarenCall callarenCall) {
    // Uses the same transaction pattern as insert. An id with no stored row deletes nothing and
    // raises no error.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCallarenCall.handle(callarenCall);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateDoorOpenAndState(final String callId, final boolean doorOpen,
      final CallOutcome state) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction opens and is released only after
    // endTransaction, so it stays reserved for this call the whole time.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDoorOpenAndState.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = doorOpen ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, __typeConverters.toOrdinal(state));
    _argIndex = 3;
    // A null callId is bound as NULL. In SQL, callId = NULL is never true, so the update changes
    // no rows and returns 0.
    if (callId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, callId);
    }
    __db.beginTransaction();
    try {
      // Returns the count of matched rows: 0 when no row has this callId, otherwise one for each
      // row that shares it.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDoorOpenAndState.release(_stmt);
    }
  }

  @Override
  public int updateState(final String callId, final CallOutcome state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
    int _argIndex = 1;
    // Binds in the order the SQL expects: state first, then callId.
    _stmt.bindLong(_argIndex, __typeConverters.toOrdinal(state));
    _argIndex = 2;
    if (callId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, callId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateState.release(_stmt);
    }
  }

  @Override
  public int updateSnapshotUri(final String callId, final String snapshotUri) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSnapshotUri.acquire();
    int _argIndex = 1;
    // A null snapshotUri writes NULL, which clears the stored value. A null callId matches no row,
    // as in updateDoorOpenAndState.
    if (snapshotUri == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, snapshotUri);
    }
    _argIndex = 2;
    if (callId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, callId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSnapshotUri.release(_stmt);
    }
  }

  @Override
  public LiveData<List<CallarenCall>> getCallsByTabletUid(final String tabletUid) {
    // Newest calls come first. A null tabletUid is bound as NULL, matches no row and yields an
    // empty list.
    final String _sql = "SELECT * FROM CallarenCall WHERE tabletUid = ? ORDER BY receivedOn DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tabletUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tabletUid);
    }
    // The query reruns after any write to CallarenCall, including writes that touch other
    // tablets' rows. The bound argument is kept for every rerun.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CallarenCall"}, false, new Callable<List<CallarenCall>>() {
      @Override
      public List<CallarenCall> call() throws Exception {
        // Runs once for each invalidation. Column indexes are looked up by name on every run, so
        // the column order of SELECT * does not matter, and a missing column throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
          final int _cursorIndexOfCaller = CursorUtil.getColumnIndexOrThrow(_cursor, "caller");
          final int _cursorIndexOfReceivedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedOn");
          final int _cursorIndexOfSnapshotUri = CursorUtil.getColumnIndexOrThrow(_cursor, "snapshotUri");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfDoorOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "doorOpen");
          final int _cursorIndexOfTabletUid = CursorUtil.getColumnIndexOrThrow(_cursor, "tabletUid");
          // The list is sized from the row count so it does not need to grow while rows are read.
          final List<CallarenCall> _result = new ArrayList<CallarenCall>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CallarenCall _item;
            _item = new CallarenCall();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCallId;
            _tmpCallId = _cursor.getString(_cursorIndexOfCallId);
            _item.setCallId(_tmpCallId);
            final String _tmpCaller;
            _tmpCaller = _cursor.getString(_cursorIndexOfCaller);
            _item.setCaller(_tmpCaller);
            final Long _tmp;
            // isNull is checked first because getLong cannot report NULL. This keeps a missing
            // time distinct from a stored 0.
            if (_cursor.isNull(_cursorIndexOfReceivedOn)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfReceivedOn);
            }
            _item.setReceivedOn(__typeConverters.toDate(_tmp));
            final String _tmpSnapshotUri;
            _tmpSnapshotUri = _cursor.getString(_cursorIndexOfSnapshotUri);
            _item.setSnapshotUri(_tmpSnapshotUri);
            final CallOutcome _tmpState;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfState);
            _tmpState = __typeConverters.fromOrdinal(_tmp_1);
            _item.setState(_tmpState);
            final boolean _tmpDoorOpen;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDoorOpen);
            // Any nonzero value reads as true, for example 1 or 2; only 0 reads as false.
            _tmpDoorOpen = _tmp_2 != 0;
            _item.setDoorOpen(_tmpDoorOpen);
            final String _tmpTabletUid;
            _tmpTabletUid = _cursor.getString(_cursorIndexOfTabletUid);
            _item.setTabletUid(_tmpTabletUid);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the LiveData's callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public CallarenCall getCall(final String callId) {
    final String _sql = "SELECT * FROM CallarenCall WHERE callId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (callId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, callId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
      final int _cursorIndexOfCaller = CursorUtil.getColumnIndexOrThrow(_cursor, "caller");
      final int _cursorIndexOfReceivedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedOn");
      final int _cursorIndexOfSnapshotUri = CursorUtil.getColumnIndexOrThrow(_cursor, "snapshotUri");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfDoorOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "doorOpen");
      final int _cursorIndexOfTabletUid = CursorUtil.getColumnIndexOrThrow(_cursor, "tabletUid");
      final CallarenCall _result;
      // Only the first row is read. If several rows share the callId, the rest are ignored, and
      // with no match the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new CallarenCall();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCallId;
        _tmpCallId = _cursor.getString(_cursorIndexOfCallId);
        _result.setCallId(_tmpCallId);
        final String _tmpCaller;
        _tmpCaller = _cursor.getString(_cursorIndexOfCaller);
        _result.setCaller(_tmpCaller);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfReceivedOn)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfReceivedOn);
        }
        _result.setReceivedOn(__typeConverters.toDate(_tmp));
        final String _tmpSnapshotUri;
        _tmpSnapshotUri = _cursor.getString(_cursorIndexOfSnapshotUri);
        _result.setSnapshotUri(_tmpSnapshotUri);
        final CallOutcome _tmpState;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfState);
        _tmpState = __typeConverters.fromOrdinal(_tmp_1);
        _result.setState(_tmpState);
        final boolean _tmpDoorOpen;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDoorOpen);
        _tmpDoorOpen = _tmp_2 != 0;
        _result.setDoorOpen(_tmpDoorOpen);
        final String _tmpTabletUid;
        _tmpTabletUid = _cursor.getString(_cursorIndexOfTabletUid);
        _result.setTabletUid(_tmpTabletUid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This query runs only once, so it is released right away instead of being kept for reruns
      // as in getCallsByTabletUid.
      _statement.release();
    }
  }
}
