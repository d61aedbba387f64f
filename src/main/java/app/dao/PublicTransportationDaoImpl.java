/*
 * Persists PublicTransportationConfiguration rows through Room and exposes all of them as LiveData
 * sorted by queryFrom. The constructor builds an insertion adapter that writes every field and a
 * deletion adapter that matches on the id column, which the object carries as transportId. insert
 * and delete each run in their own transaction. getAllConfigurations rebuilds the objects column
 * by column each time the table changes. Coordinates are stored as doubles and the three transport
 * options as 1 or 0.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import app.model.PublicTransportationConfiguration;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PublicTransportationDaoImpl implements PublicTransportationDao {
  // Provides the transactions, the queries and the invalidation tracker used by every method.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and how a configuration's fields are bound to it.
  private final EntityInsertionAdapter<PublicTransportationConfiguration> __insertionAdapterOfPublicTransportationConfiguration;

  // Holds the delete-by-id statement used by delete.
  private final EntityDeletionOrUpdateAdapter<PublicTransportationConfiguration> __deletionAdapterOfPublicTransportationConfiguration;

  public PublicTransportationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPublicTransportationConfiguration = new EntityInsertionAdapter<PublicTransportationConfiguration>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a transportId of 0 into NULL, so a key column that the database generates
        // gets a fresh value. For example, 0 adds a row, while 12 replaces any row whose id is 12
        // because of OR REPLACE.
        return "INSERT OR REPLACE INTO `PublicTransportationConfiguration` (`id`,`queryFrom`,`queryTo`,`xCoordinateFrom`,`yCoordinateFrom`,`xCoordinateTo`,`yCoordinateTo`,`trainOption`,`busOption`,`otherOption`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PublicTransportationConfiguration value) {
        // Bind positions follow the column list: id at 1, the two query strings at 2 and 3, the
        // four coordinates at 4 to 7, and the three flags at 8 to 10.
        stmt.bindLong(1, value.getTransportId());
        // A null query string is bound as NULL because bindString does not accept null.
        if (value.getQueryFrom() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQueryFrom());
        }
        if (value.getQueryTo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQueryTo());
        }
        stmt.bindDouble(4, value.getXCoordinateFrom());
        stmt.bindDouble(5, value.getYCoordinateFrom());
        stmt.bindDouble(6, value.getXCoordinateTo());
        stmt.bindDouble(7, value.getYCoordinateTo());
        final int _tmp;
        // Each flag is written as 1 or 0, and the read path treats any nonzero value as true.
        _tmp = value.isTrainOption() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getBusOption() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isOtherOption() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
      }
    };
    this.__deletionAdapterOfPublicTransportationConfiguration = new EntityDeletionOrUpdateAdapter<PublicTransportationConfiguration>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PublicTransportationConfiguration` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PublicTransportationConfiguration value) {
        // Only the key is bound, so the object's other fields play no part in choosing the row.
        stmt.bindLong(1, value.getTransportId());
      }
    };
  }

  @Override
  public void insert(final PublicTransportationConfiguration publicTransportationConfiguration) {
    // Endtransaction commits only if setTransactionSuccessful was reached; otherwise the insert is
    // rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPublicTransportationConfiguration.insert(publicTransportationConfiguration);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PublicTransportationConfiguration publicTransportationConfiguration) {
    // Deleting an id that has no row changes nothing and raises no error.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPublicTransportationConfiguration.handle(publicTransportationConfiguration);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<PublicTransportationConfiguration>> getAllConfigurations() {
    // SQLite matches table names regardless of case, so this lowercase name refers to the table
    // the adapters write. Rows with a NULL queryFrom sort first under ASC.
    final String _sql = "SELECT * FROM publictransportationconfiguration ORDER BY queryFrom ASC";
    // No arguments are bound, so the same query object serves every rerun unchanged.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs the callable outside a transaction. The callable reruns after writes to the
    // listed table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"publictransportationconfiguration"}, false, new Callable<List<PublicTransportationConfiguration>>() {
      @Override
      public List<PublicTransportationConfiguration> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on every run, and a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfQueryFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "queryFrom");
          final int _cursorIndexOfQueryTo = CursorUtil.getColumnIndexOrThrow(_cursor, "queryTo");
          final int _cursorIndexOfXCoordinateFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "xCoordinateFrom");
          final int _cursorIndexOfYCoordinateFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "yCoordinateFrom");
          final int _cursorIndexOfXCoordinateTo = CursorUtil.getColumnIndexOrThrow(_cursor, "xCoordinateTo");
          final int _cursorIndexOfYCoordinateTo = CursorUtil.getColumnIndexOrThrow(_cursor, "yCoordinateTo");
          final int _cursorIndexOfTrainOption = CursorUtil.getColumnIndexOrThrow(_cursor, "trainOption");
          final int _cursorIndexOfBusOption = CursorUtil.getColumnIndexOrThrow(_cursor, "busOption");
          final int _cursorIndexOfOtherOption = CursorUtil.getColumnIndexOrThrow(_cursor, "otherOption");
          // The list is sized from the row count so it does not need to grow while rows are read.
          final List<PublicTransportationConfiguration> _result = new ArrayList<PublicTransportationConfiguration>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PublicTransportationConfiguration _item;
            _item = new PublicTransportationConfiguration();
            final long _tmpTransportId;
            // The id column fills transportId, matching how insert and delete bind it.
            _tmpTransportId = _cursor.getLong(_cursorIndexOfId);
            _item.setTransportId(_tmpTransportId);
            final String _tmpQueryFrom;
            _tmpQueryFrom = _cursor.getString(_cursorIndexOfQueryFrom);
            _item.setQueryFrom(_tmpQueryFrom);
            final String _tmpQueryTo;
            _tmpQueryTo = _cursor.getString(_cursorIndexOfQueryTo);
            _item.setQueryTo(_tmpQueryTo);
            final double _tmpXCoordinateFrom;
            _tmpXCoordinateFrom = _cursor.getDouble(_cursorIndexOfXCoordinateFrom);
            _item.setXCoordinateFrom(_tmpXCoordinateFrom);
            final double _tmpYCoordinateFrom;
            _tmpYCoordinateFrom = _cursor.getDouble(_cursorIndexOfYCoordinateFrom);
            _item.setYCoordinateFrom(_tmpYCoordinateFrom);
            final double _tmpXCoordinateTo;
            _tmpXCoordinateTo = _cursor.getDouble(_cursorIndexOfXCoordinateTo);
            _item.setXCoordinateTo(_tmpXCoordinateTo);
            final double _tmpYCoordinateTo;
            _tmpYCoordinateTo = _cursor.getDouble(_cursorIndexOfYCoordinateTo);
            _item.setYCoordinateTo(_tmpYCoordinateTo);
            final boolean _tmpTrainOption;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTrainOption);
            // Any nonzero value reads as true and 0 reads as false, the inverse of how insert
            // writes the flag.
            _tmpTrainOption = _tmp != 0;
            _item.setTrainOption(_tmpTrainOption);
            final boolean _tmpBusOption;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfBusOption);
            _tmpBusOption = _tmp_1 != 0;
            _item.setBusOption(_tmpBusOption);
            final boolean _tmpOtherOption;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfOtherOption);
            _tmpOtherOption = _tmp_2 != 0;
            _item.setOtherOption(_tmpOtherOption);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when reading throws, so each rerun frees its own cursor.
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
}
