/*
 * Sets up the Room database for the app's single table, tbl_List, and hands out its one DAO. When
 * Room opens the file it calls createOpenDelegate; the returned delegate creates the table on a
 * fresh database, starts change tracking on every open, and on open compares the expected column
 * layout with what SQLite reports. A mismatch produces a failed validation result carrying both
 * layouts. No auto-migrations or migration specs are registered here. userDao creates one
 * NoteDao_Impl on first use and returns that same instance afterwards.
 */
package com.welvodor.shoppinglist.data.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.welvodor.shoppinglist.presenter.NoteDao;
import com.welvodor.shoppinglist.presenter.NoteDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile so that the double-checked locking in userDao shows other threads a fully built DAO
  // rather than a half-initialised one.
  private volatile NoteDao _noteDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // The schema version is 2. The first hash string must match the value that createAllTables
    // writes into room_master_table.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(2, "9b7c3bf69878ea10d01293d77394c008", "158863cb7df7f63ad4d71e6a8b307efe") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // The column names and types here must stay in step with the map in onValidateSchema and
        // with Note's @ColumnInfo names, or validation fails on the next open. Boolean fields are
        // stored as INTEGER NOT NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `tbl_List` (`serial_no` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `c_group` INTEGER NOT NULL, `c_note` TEXT, `c_date` TEXT, `c_title` TEXT, `c_type` INTEGER NOT NULL, `c_serial` INTEGER NOT NULL, `c_flag` INTEGER NOT NULL, `c_buy` INTEGER NOT NULL, `c_price` INTEGER NOT NULL, `c_priceTotal` INTEGER NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 keeps exactly one row, and OR REPLACE overwrites it if this runs again.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9b7c3bf69878ea10d01293d77394c008')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only tbl_List is dropped; room_master_table is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `tbl_List`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Must run on every open so that the invalidation tracker is attached to this connection
        // and observers of tbl_List get notified.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Runs before any migration step so that sync triggers cannot fire while tables are being
        // changed.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        final Map<String, TableInfo.Column> _columnsTblList = new HashMap<String, TableInfo.Column>(11);
        // The arguments are name, SQL type, notNull and primary-key position: serial_no is 1, as
        // the sole key column, and every other column is 0. No column has a default value.
        _columnsTblList.put("serial_no", new TableInfo.Column("serial_no", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblList.put("c_group", new TableInfo.Column("c_group", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false only for the three TEXT columns, because the matching String fields in
        // Note may be null.
        _columnsTblList.put("c_note", new TableInfo.Column("c_note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblList.put("c_date", new TableInfo.Column("c_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblList.put("c_title", new TableInfo.Column("c_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblList.put("c_type", new TableInfo.Column("c_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblList.put("c_serial", new TableInfo.Column("c_serial", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblList.put("c_flag", new TableInfo.Column("c_flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblList.put("c_buy", new TableInfo.Column("c_buy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblList.put("c_price", new TableInfo.Column("c_price", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblList.put("c_priceTotal", new TableInfo.Column("c_priceTotal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysTblList = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTblList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblList = new TableInfo("tbl_List", _columnsTblList, _foreignKeysTblList, _indicesTblList);
        // Reads the table's real columns, foreign keys and indices from the open file. equals
        // compares all three, so a renamed column or an added index counts as a mismatch.
        final TableInfo _existingTblList = TableInfo.read(connection, "tbl_List");
        if (!_infoTblList.equals(_existingTblList)) {
          // The message names the table and its entity class and prints both the expected and the
          // found layout, so schema drift can be diagnosed.
          return new RoomOpenDelegate.ValidationResult(false, "tbl_List(com.welvodor.shoppinglist.data.models.Note).\n"
                  + " Expected:\n" + _infoTblList + "\n"
                  + " Found:\n" + _existingTblList);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // tbl_List is the only observed table. There are no shadow or view tables to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbl_List");
  }

  @Override
  public void clearAllTables() {
    // false means no foreign keys need handling while clearing; this table declares none.
    super.performClear(false, "tbl_List");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Registers the converters that NoteDao_Impl reports, so Room can check that they are supplied
    // when the database is built.
    _typeConvertersMap.put(NoteDao.class, NoteDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // Empty, because no auto-migration needs a spec class.
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // Empty list: no auto-migrations are declared, so none are applied from here.
    return _autoMigrations;
  }

  @Override
  public NoteDao userDao() {
    // Fast path without locking. The second null check inside the lock ensures that two threads
    // racing here create only one NoteDao_Impl.
    if (_noteDao != null) {
      return _noteDao;
    } else {
      synchronized(this) {
        if(_noteDao == null) {
          _noteDao = new NoteDao_Impl(this);
        }
        return _noteDao;
      }
    }
  }
}
