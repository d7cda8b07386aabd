/*
 * Room-backed SQLite store with two tables: lokalez maps a locale to a url, and translationz maps
 * a key to a value. createOpenHelper builds a RoomOpenHelper delegate that creates, drops and
 * validates these tables and runs registered callbacks, then hands it to the configured
 * open-helper factory. clearAllTables empties both tables in one transaction, and the invalidation
 * tracker watches both tables. The two DAO getters each create their object lazily, once per
 * database instance.
 */
package com.dradario.customlocalization.persistent;

import androidx.room.RoomDatabase;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import data.locale.LocaleDao;
import data.locale.TranslationDao;
import data.locale.TranslationWriter;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import util.Columns;
import util.Strings;

public final class LokalizeDatabase_Impl extends LokalizeDatabase {

    /**
     * Cached result of workDao. It is volatile so that a thread reading it non-null outside the
     * lock also sees a fully built object.
     */
    private volatile TranslationDao localeDaoInstance;

    /**
     * Cached result of localizationDao, which holds the LocaleDao created there. It is volatile
     * for the same unlocked read.
     */
    private volatile TranslationWriter translationDaoInstance;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // Delegate(1) declares schema version 1. The first string after the delegate is the same
        // literal that createAllTables inserts into room_master_table.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The primary key on locale already makes it unique, and locale_index repeats that
                // as a named unique index, so a second row for one locale conflicts.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `lokalez` (`locale` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`locale`))");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `locale_index` ON `lokalez` (`locale`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `url_index` ON `lokalez` (`url`)");
                // key gets the same treatment as locale: primary key plus unique key_index.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `translationz` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `key_index` ON `translationz` (`key`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row under this id if the tables are created
                // again.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2091c18bf176aa30d6c1a14330aadc5a')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the two data tables are dropped, and room_master_table is left in place.
                _db.execSQL("DROP TABLE IF EXISTS `lokalez`");
                _db.execSQL("DROP TABLE IF EXISTS `translationz`");
                // Callbacks are only null-checked here, and none of their methods is called.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull((RoomDatabase.Callback) mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs each registered callback's onCreate in list order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The opened database is stored before the invalidation tracker is initialized and
                // before callbacks run, so both already see this database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes full-text-search sync triggers before a migration. The tables created
                // above include no FTS tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsLokalez = new HashMap<String, TableInfo.Column>(2);
                // The Column arguments are name, type, not-null, primary-key position, default and
                // created-from. locale has position 1, and url below has 0, meaning it is not part
                // of the key.
                _columnsLokalez.put("locale", new TableInfo.Column("locale", "TEXT", true, 1, null, 1));
                // The set returned here is passed to TableInfo as the table's foreign-key set.
                final HashSet _foreignKeysLokalez = Columns.putColumnAndNewSet(_columnsLokalez, "url",
                        new TableInfo.Column("url", "TEXT", true, 0, null, 1), 0);
                final HashSet<TableInfo.Index> _indicesLokalez = new HashSet<TableInfo.Index>(2);
                _indicesLokalez.add(new TableInfo.Index("locale_index", true, Arrays.asList("locale"), null));
                _indicesLokalez.add(new TableInfo.Index("url_index", false, Arrays.asList("url"), null));
                final TableInfo _infoLokalez = new TableInfo("lokalez", _columnsLokalez, _foreignKeysLokalez, _indicesLokalez);
                // Reads the real columns and indices from the open database, and equals compares
                // them with the expected description built above.
                final TableInfo _existingLokalez = TableInfo.read(_db, "lokalez");
                if (!_infoLokalez.equals(_existingLokalez)) {
                    // On a mismatch the message names the table and its entity class and prints
                    // the expected and found layouts. Because this returns early, translationz is
                    // not checked.
                    return new RoomOpenHelper.ValidationResult(false,
                            Strings.concat("lokalez(com.dradario.customlocalization.persistent.LocaleItem).\n Expected:\n",
                            _infoLokalez, "\n Found:\n", _existingLokalez));
                }
                final HashMap<String, TableInfo.Column> _columnsTranslationz = new HashMap<String, TableInfo.Column>(2);
                _columnsTranslationz.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                final HashSet _foreignKeysTranslationz = Columns.putColumnAndNewSet(_columnsTranslationz, "value",
                        new TableInfo.Column("value", "TEXT", true, 0, null, 1), 0);
                final HashSet<TableInfo.Index> _indicesTranslationz = new HashSet<TableInfo.Index>(1);
                _indicesTranslationz.add(new TableInfo.Index("key_index", true, Arrays.asList("key"), null));
                final TableInfo _infoTranslationz = new TableInfo("translationz", _columnsTranslationz, _foreignKeysTranslationz, _indicesTranslationz);
                final TableInfo _existingTranslationz = TableInfo.read(_db, "translationz");
                if (!_infoTranslationz.equals(_existingTranslationz)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            Strings.concat("translationz(com.dradario.customlocalization.persistent.TranslationItem).\n Expected:\n",
                            _infoTranslationz, "\n Found:\n", _existingTranslationz));
                }
                // Reached only when both tables match their expected layouts.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "2091c18bf176aa30d6c1a14330aadc5a", "76e227ac5ebb11a9d944096051e31230");
        final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        _builder.name(config.name);
        _builder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
        // The helper gets its name from config and uses the RoomOpenHelper above as its callback.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Room rejects this call on the main thread unless the configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both DELETEs share one transaction, so if the second fails the first is rolled back
            // too.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `lokalez`");
            _db.execSQL("DELETE FROM `translationz`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs whether or not the deletes succeeded, and the full checkpoint flushes the
            // write-ahead log into the main file.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so this is skipped while an outer
            // transaction is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so observers are notified only for changes to
        // lokalez and translationz.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "lokalez", "translationz");
    }

    @Override
    public TranslationDao workDao() {
        // Double-checked locking: the unlocked read returns the cached DAO, and the second check
        // inside the lock keeps two racing threads from each creating one.
        if (localeDaoInstance != null) {
            return localeDaoInstance;
        } else {
            synchronized(this) {
                if(localeDaoInstance == null) {
                    localeDaoInstance = new TranslationDao(this);
                }
                return localeDaoInstance;
            }
        }
    }

    @Override
    public TranslationWriter localizationDao() {
        if (translationDaoInstance != null) {
            return translationDaoInstance;
        } else {
            synchronized(this) {
                if(translationDaoInstance == null) {
                    // A LocaleDao is stored in a TranslationWriter field, so LocaleDao must be a
                    // TranslationWriter for this to compile.
                    translationDaoInstance = new LocaleDao(this);
                }
                return translationDaoInstance;
            }
        }
    }
}
