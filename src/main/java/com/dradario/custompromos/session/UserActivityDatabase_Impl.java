/*
 * Concrete Room database for user activity: it builds the SQLite open helper, defines the schema
 * and hands out the DAO. createOpenHelper wraps a RoomOpenHelper.Delegate for schema version 1,
 * whose hooks create or drop the UserActivityEntity table, store the identity hash in
 * room_master_table and check the live table after a migration. onOpen stores the opened database
 * in mDatabase and starts the invalidation tracker, which watches only UserActivityEntity. The DAO
 * is created lazily and shared by all callers.
 */
package com.dradario.custompromos.session;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class UserActivityDatabase_Impl extends UserActivityDatabase {
  private volatile UserActivityDao dao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The two strings after the delegate are identity hashes that RoomOpenHelper compares with the
    // one stored in room_master_table when the database opens, and the first must match the value
    // written in createAllTables.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The id is assigned automatically, while date, lengthInSeconds and sessionId are required
        // integers that every insert must supply.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserActivityEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL, `lengthInSeconds` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at id 42, so creating the tables again overwrites
        // the stored hash instead of adding a row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"16fa75b7384f2f4ce083739372b390bb\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `UserActivityEntity`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (UserActivityDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = UserActivityDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            UserActivityDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before the user callbacks run, so those
        // callbacks see an initialized database.
        UserActivityDatabase_Impl.this.mDatabase = _db;
        UserActivityDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (UserActivityDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = UserActivityDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            UserActivityDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The expected schema is built here and compared with what TableInfo.read finds on disk,
        // and any difference stops the open with IllegalStateException.
        final HashMap<String, TableInfo.Column> _columnsUserActivityEntity = new HashMap<String, TableInfo.Column>(4);
        // The last argument is the primary-key position: id is key column 1, and 0 marks the other
        // columns as not part of the key.
        _columnsUserActivityEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUserActivityEntity.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
        _columnsUserActivityEntity.put("lengthInSeconds", new TableInfo.Column("lengthInSeconds", "INTEGER", true, 0));
        _columnsUserActivityEntity.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserActivityEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserActivityEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserActivityEntity = new TableInfo("UserActivityEntity", _columnsUserActivityEntity, _foreignKeysUserActivityEntity, _indicesUserActivityEntity);
        final TableInfo _existingUserActivityEntity = TableInfo.read(_db, "UserActivityEntity");
        if (! _infoUserActivityEntity.equals(_existingUserActivityEntity)) {
          throw new IllegalStateException("Migration didn't properly handle UserActivityEntity(com.dradario.custompromos.session.UserActivityEntity).\n"
                  + " Expected:\n" + _infoUserActivityEntity + "\n"
                  + " Found:\n" + _existingUserActivityEntity);
        }
      }
    }, "16fa75b7384f2f4ce083739372b390bb", "2137d3d186eace10a3e161a298a0b695");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "UserActivityEntity");
  }

  @Override
  public UserActivityDao getUserActivityDao() {
    // Double-checked locking: the volatile field lets the unlocked read see a fully built DAO, and
    // the second check under the lock keeps two threads from each creating one.
    if (dao != null) {
      return dao;
    } else {
      synchronized(this) {
        if(dao == null) {
          dao = new UserActivityDaoImpl(this);
        }
        return dao;
      }
    }
  }
}
