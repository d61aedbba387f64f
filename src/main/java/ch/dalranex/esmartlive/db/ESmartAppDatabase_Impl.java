/*
 * Concrete Room database for the CallarenCall and PublicTransportationConfiguration tables.
 * createOpenHelper supplies a RoomOpenHelper delegate that Room drives when the file opens:
 * createAllTables for a new file, dropAllTables on a destructive migration, onValidateSchema to
 * compare each live table with the expected layout, and onOpen to keep the connection and start
 * tracking. The invalidation tracker watches both tables so observers hear about writes.
 * clearAllTables empties both tables together, and each DAO accessor builds its DAO once and then
 * returns that same object.
 */
package ch.dalranex.esmartlive.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.PublicTransportationDao;
import app.dao.PublicTransportationDaoImpl;
import app.dao.CallarenCallDao;
import app.dao.CallarenCallDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class ESmartAppDatabase_Impl extends ESmartAppDatabase {
  /**
   * Volatile, so a thread that reads a non-null reference without the lock also sees the fully
   * built DAO.
   */
  private volatile PublicTransportationDao publicTransportationDao;

  private volatile CallarenCallDao callarenCallDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Schema version 2 is passed to Room. The first string after the delegate is the identity
    // hash, which must equal the one written to room_master_table in createAllTables; the second
    // is a legacy hash.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase conn) {
        // These column definitions must match onValidateSchema exactly, or the first open after
        // creation fails validation. IF NOT EXISTS keeps a repeated run from failing.
        conn.execSQL("CREATE TABLE IF NOT EXISTS `CallarenCall` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `callId` TEXT NOT NULL, `caller` TEXT NOT NULL, `receivedOn` INTEGER NOT NULL, `snapshotUri` TEXT NOT NULL, `state` INTEGER NOT NULL, `doorOpen` INTEGER NOT NULL, `tabletUid` TEXT NOT NULL)");
        conn.execSQL("CREATE TABLE IF NOT EXISTS `PublicTransportationConfiguration` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `queryFrom` TEXT NOT NULL, `queryTo` TEXT NOT NULL, `xCoordinateFrom` REAL NOT NULL, `yCoordinateFrom` REAL NOT NULL, `xCoordinateTo` REAL NOT NULL, `yCoordinateTo` REAL NOT NULL, `trainOption` INTEGER NOT NULL, `busOption` INTEGER NOT NULL, `otherOption` INTEGER NOT NULL)");
        conn.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash that Room reads and compares on later opens. INSERT OR
        // REPLACE lets a rerun after a destructive migration overwrite the old row.
        conn.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '40cf53f0e197dde0ddaf01964aab4a10')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase conn) {
        // Only the two data tables are dropped; room_master_table stays and gets its row replaced
        // by createAllTables.
        conn.execSQL("DROP TABLE IF EXISTS `CallarenCall`");
        conn.execSQL("DROP TABLE IF EXISTS `PublicTransportationConfiguration`");
        // Callbacks hear about the destructive migration after the drop, on the same connection; a
        // null list means no callbacks were registered.
        if (ESmartAppDatabase_Impl.this.mCallbacks != null) {
          for (RoomDatabase.Callback _callback : ESmartAppDatabase_Impl.this.mCallbacks) {
            _callback.onDestructiveMigration(conn);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase conn) {
        if (ESmartAppDatabase_Impl.this.mCallbacks != null) {
          for (RoomDatabase.Callback _callback : ESmartAppDatabase_Impl.this.mCallbacks) {
            _callback.onCreate(conn);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase conn) {
        // The open connection is kept on the database before the invalidation tracker starts on it.
        ESmartAppDatabase_Impl.this.mDatabase = conn;
        ESmartAppDatabase_Impl.this.internalInitInvalidationTracker(conn);
        if (ESmartAppDatabase_Impl.this.mCallbacks != null) {
          for (RoomDatabase.Callback _callback : ESmartAppDatabase_Impl.this.mCallbacks) {
            _callback.onOpen(conn);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase conn) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase conn) {
        // Clears Room's FTS sync triggers after a migration; this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(conn);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase conn) {
        // Expected layout of CallarenCall. Each Column takes a name, a SQLite type, a not-null
        // flag, a primary-key position, a default value and a created-from code. Only id has key
        // position 1; the others have 0. The map is sized for its eight columns.
        final HashMap<String, TableInfo.Column> _columnsCallarenCall = new HashMap<String, TableInfo.Column>(8);
        _columnsCallarenCall.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCallarenCall.put("callId", new TableInfo.Column("callId", "TEXT", true, 0, null, 1));
        _columnsCallarenCall.put("caller", new TableInfo.Column("caller", "TEXT", true, 0, null, 1));
        _columnsCallarenCall.put("receivedOn", new TableInfo.Column("receivedOn", "INTEGER", true, 0, null, 1));
        _columnsCallarenCall.put("snapshotUri", new TableInfo.Column("snapshotUri", "TEXT", true, 0, null, 1));
        _columnsCallarenCall.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        _columnsCallarenCall.put("doorOpen", new TableInfo.Column("doorOpen", "INTEGER", true, 0, null, 1));
        _columnsCallarenCall.put("tabletUid", new TableInfo.Column("tabletUid", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCallarenCall = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCallarenCall = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCallarenCall = new TableInfo("CallarenCall", _columnsCallarenCall, _foreignKeysCallarenCall, _indicesCallarenCall);
        // TableInfo.read loads the live table, and equals compares columns, foreign keys and
        // indices. An extra column, a changed type or a lost NOT NULL therefore fails, and Room
        // reports the Expected/Found text.
        final TableInfo _existingCallarenCall = TableInfo.read(conn, "CallarenCall");
        if (!_infoCallarenCall.equals(_existingCallarenCall)) {
          return new RoomOpenHelper.ValidationResult(false, "CallarenCall(ch.dalranex.esmartlive.db.entities.CallarenCall).\n"
                  + " Expected:\n" + _infoCallarenCall + "\n"
                  + " Found:\n" + _existingCallarenCall);
        }
        // Same check for the ten columns of PublicTransportationConfiguration: the four
        // coordinates are REAL and the three option flags are INTEGER.
        final HashMap<String, TableInfo.Column> _columnsPublicTransportationConfiguration = new HashMap<String, TableInfo.Column>(10);
        _columnsPublicTransportationConfiguration.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPublicTransportationConfiguration.put("queryFrom", new TableInfo.Column("queryFrom", "TEXT", true, 0, null, 1));
        _columnsPublicTransportationConfiguration.put("queryTo", new TableInfo.Column("queryTo", "TEXT", true, 0, null, 1));
        _columnsPublicTransportationConfiguration.put("xCoordinateFrom", new TableInfo.Column("xCoordinateFrom", "REAL", true, 0, null, 1));
        _columnsPublicTransportationConfiguration.put("yCoordinateFrom", new TableInfo.Column("yCoordinateFrom", "REAL", true, 0, null, 1));
        _columnsPublicTransportationConfiguration.put("xCoordinateTo", new TableInfo.Column("xCoordinateTo", "REAL", true, 0, null, 1));
        _columnsPublicTransportationConfiguration.put("yCoordinateTo", new TableInfo.Column("yCoordinateTo", "REAL", true, 0, null, 1));
        _columnsPublicTransportationConfiguration.put("trainOption", new TableInfo.Column("trainOption", "INTEGER", true, 0, null, 1));
        _columnsPublicTransportationConfiguration.put("busOption", new TableInfo.Column("busOption", "INTEGER", true, 0, null, 1));
        _columnsPublicTransportationConfiguration.put("otherOption", new TableInfo.Column("otherOption", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPublicTransportationConfiguration = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPublicTransportationConfiguration = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPublicTransportationConfiguration = new TableInfo("PublicTransportationConfiguration", _columnsPublicTransportationConfiguration, _foreignKeysPublicTransportationConfiguration, _indicesPublicTransportationConfiguration);
        final TableInfo _existingPublicTransportationConfiguration = TableInfo.read(conn, "PublicTransportationConfiguration");
        if (!_infoPublicTransportationConfiguration.equals(_existingPublicTransportationConfiguration)) {
          return new RoomOpenHelper.ValidationResult(false, "PublicTransportationConfiguration(ch.dalranex.esmartlive.db.entities.PublicTransportationConfiguration).\n"
                  + " Expected:\n" + _infoPublicTransportationConfiguration + "\n"
                  + " Found:\n" + _existingPublicTransportationConfiguration);
        }
        // Reached only when both tables match. The first mismatch returns early, so a faulty
        // second table is reported only once the first one matches.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "40cf53f0e197dde0ddaf01964aab4a10", "8662fc10da169dd4f10c079e7c04d258");
    // Wraps the callback in a helper configuration named after the builder's database name. The
    // factory from the config decides which concrete helper is created.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty. Only the two named tables are
    // watched.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CallarenCall", "PublicTransportationConfiguration");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CallarenCall`");
      _db.execSQL("DELETE FROM `PublicTransportationConfiguration`");
      super.setTransactionSuccessful();
    } finally {
      // After the transaction ends, a full WAL checkpoint writes the log into the main file, and
      // VACUUM then shrinks the file. VACUUM cannot run inside a transaction, so it is skipped
      // while an outer transaction is still open on this connection.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PublicTransportationDao publicTransportationDao() {
    // Double-checked lazy creation. The unlocked read is the fast path, and the second check
    // inside the lock stops two threads from each building a DAO, so every caller gets the same
    // instance.
    if (publicTransportationDao != null) {
      return publicTransportationDao;
    } else {
      synchronized(this) {
        if(publicTransportationDao == null) {
          publicTransportationDao = new PublicTransportationDaoImpl(this);
        }
        return publicTransportationDao;
      }
    }
  }

  @Override
  public CallarenCallDao callarenCallDao() {
    // Same pattern as publicTransportationDao; both accessors lock on this database object.
    if (callarenCallDao != null) {
      return callarenCallDao;
    } else {
      synchronized(this) {
        if(callarenCallDao == null) {
          callarenCallDao = new CallarenCallDaoImpl(this);
        }
        return callarenCallDao;
      }
    }
  }
}
