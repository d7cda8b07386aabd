/*
 * Defines the Room-backed SQLite database for the app's songs, categories, instruments, tasks,
 * daily gifts and taken awards. The database class does three jobs. On open it creates, drops, or
 * checks eleven tables against a fixed schema at version 9, and turns on foreign-key enforcement
 * for each connection. It also tells Room which tables to watch for change notifications, and can
 * wipe every table in one transaction. Its six DAO getters each build their DAO once, on first
 * use, and share that instance afterwards.
 */
package com.dradario.data.persistent;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.content.AwardDao;
import award.AwardDaoImpl;
import app.dao.CategoryDao;
import app.dao.CategoryDaoImpl;
import app.dao.IxreRioDao;
import app.dao.IxreRioDao2;
import app.dao.InstrumentDao;
import app.dao.InstrumentDaoImpl;
import app.dao.SongDao;
import app.dao.SongDaoImpl;
import app.dao.TaskDao;
import app.dao.TaskDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

/**
 * Concrete subclass of PianoCrushDatabase that Room instantiates. Every table listed in
 * createAllTables must also appear in dropAllTables, onValidateSchema, createInvalidationTracker
 * and clearAllTables, or the schema check, change tracking or wipe will disagree with the real
 * database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PianoCrushDatabase_Impl extends PianoCrushDatabase {
  // Each volatile field backs one lazily built DAO. The field names do not follow the DAO types:
  // songDao holds the CategoryDao, progressDao the SongDao, songStatsDao the InstrumentDao,
  // trackDao the TaskDao, scoreDao the IxreRioDao and legacyDao the AwardDao. volatile makes an
  // instance written inside the lock visible to threads that read the field without locking.
  private volatile CategoryDao songDao;

  private volatile SongDao progressDao;

  private volatile InstrumentDao songStatsDao;

  private volatile TaskDao trackDao;

  private volatile IxreRioDao scoreDao;

  private volatile AwardDao legacyDao;

  // Wires the schema callbacks below into a SupportSQLiteOpenHelper. The returned helper is what
  // Room later asks for readable and writable databases. No query runs until one of those is
  // requested.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 9 passed to the delegate is the schema version. When a stored database has another
    // version, RoomOpenHelper runs the migrations from config before validation. The two trailing
    // strings are the expected identity hash and a legacy hash, compared against the row kept in
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(9) {
      // Builds the whole current schema on an empty database. Each statement uses IF NOT EXISTS,
      // so re-running it over existing tables leaves them untouched rather than failing.
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Here the autoincrement key is position, not id. So id is an ordinary column, and its
        // uniqueness comes only from the index created next.
        db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`position` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `title` TEXT NOT NULL)");
        // This unique index also lets categories_songs declare a foreign key to categories(id).
        // SQLite requires the parent column of a foreign key to be a primary key or to carry a
        // unique index.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `category_id_index` ON `categories` (`id`)");
        // Songs are keyed by id directly. Boolean flags such as is_new, is_original and is_deleted
        // are stored as NOT NULL integers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `songs` (`id` INTEGER NOT NULL, `original_record_id` INTEGER, `midi` TEXT NOT NULL, `preview_midi` TEXT NOT NULL, `mp3_url` TEXT, `pre_listen_mp3_url` TEXT, `preview_img` TEXT NOT NULL, `title` TEXT NOT NULL, `author` TEXT NOT NULL, `song_type` TEXT NOT NULL, `lock_type` TEXT NOT NULL, `lock_value` TEXT NOT NULL, `is_new` INTEGER NOT NULL, `is_original` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `song_search_keywords` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Index names live in one namespace for the whole database file. That is why songs uses
        // song_lock_type_index while instruments uses lock_type_index for a column of the same
        // name.
        db.execSQL("CREATE INDEX IF NOT EXISTS `song_search_keywords_index` ON `songs` (`song_search_keywords`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `is_deleted_index` ON `songs` (`is_deleted`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `song_name_index` ON `songs` (`title`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `author_index` ON `songs` (`author`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `song_lock_type_index` ON `songs` (`lock_type`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `categories_songs` (`position` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_id` INTEGER NOT NULL, `song_id` INTEGER NOT NULL, FOREIGN KEY(`category_id`) REFERENCES `categories`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`song_id`) REFERENCES `songs`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_categories_songs_category_id` ON `categories_songs` (`category_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_categories_songs_song_id` ON `categories_songs` (`song_id`)");
        // Per-song progress is keyed by song_info_id and has no foreign key. A row can therefore
        // exist without a matching songs row, and deleting a song leaves its info row in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS `song_infos` (`song_info_id` INTEGER NOT NULL, `stars_count` INTEGER NOT NULL, `is_unlocked` INTEGER NOT NULL, `is_played` INTEGER NOT NULL, `is_played_in_first_flow` INTEGER NOT NULL, `best_score` INTEGER NOT NULL, `max_score` INTEGER NOT NULL, PRIMARY KEY(`song_info_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `is_unlocked_index` ON `song_infos` (`is_unlocked`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `is_played_index` ON `song_infos` (`is_played`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `is_played_in_first_flow_index` ON `song_infos` (`is_played_in_first_flow`)");
        // Like categories, instruments uses position as the autoincrement key. Id is unique only
        // through id_index. accompaniment_instrument_id is the one nullable integer column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `instruments` (`id` INTEGER NOT NULL, `position` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `original_instrument_id` INTEGER NOT NULL, `sound_font_url` TEXT NOT NULL, `preview_url` TEXT NOT NULL, `image_url` TEXT NOT NULL, `game_play_skin` TEXT NOT NULL, `lock_type` TEXT NOT NULL, `lock_value` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `is_long_playing` INTEGER NOT NULL, `is_play_back_default` INTEGER NOT NULL, `accompaniment_instrument_id` INTEGER, `play_with_sustain` INTEGER NOT NULL, `is_hidden` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `id_index` ON `instruments` (`id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `lock_type_index` ON `instruments` (`lock_type`)");
        // Holds only an unlocked flag per instrument_info_id, with no index and no foreign key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `instrument_infos` (`instrument_info_id` INTEGER NOT NULL, `is_unlocked` INTEGER NOT NULL, PRIMARY KEY(`instrument_info_id`))");
        // duration_type and position may be NULL here, unlike the other tasks columns. The
        // validation map further down mirrors this with notNull false.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tasks` (`id` INTEGER NOT NULL, `image_url` TEXT NOT NULL, `type` TEXT NOT NULL, `value` TEXT NOT NULL, `description` TEXT NOT NULL, `award_type` TEXT NOT NULL, `award_value` TEXT NOT NULL, `is_deleted` INTEGER NOT NULL, `duration_type` INTEGER, `position` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_type` ON `tasks` (`type`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_duration_type` ON `tasks` (`duration_type`)");
        // This index is simply named is_deleted. A new index on another table cannot reuse that
        // name.
        db.execSQL("CREATE INDEX IF NOT EXISTS `is_deleted` ON `tasks` (`is_deleted`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_position` ON `tasks` (`position`)");
        // Per-task progress. current_value and completion_time are nullable, and state is a
        // non-null integer.
        db.execSQL("CREATE TABLE IF NOT EXISTS `task_infos` (`info_id` INTEGER NOT NULL, `state` INTEGER NOT NULL, `current_value` TEXT, `completion_time` INTEGER, PRIMARY KEY(`info_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_state` ON `task_infos` (`state`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_completion_time` ON `task_infos` (`completion_time`)");
        // Gift definitions per day, keyed by id. value may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `daily_gift` (`id` INTEGER NOT NULL, `day` INTEGER NOT NULL, `type` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_day` ON `daily_gift` (`day`)");
        // Claim records keyed by claimed_day. A day can therefore hold at most one claim row, and
        // inserting a second row for the same day conflicts on the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `daily_gift_info` (`claimed_day` INTEGER NOT NULL, `state` TEXT NOT NULL, `claim_time_in_millis` INTEGER, PRIMARY KEY(`claimed_day`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_claim_time_in_millis` ON `daily_gift_info` (`claim_time_in_millis`)");
        // Each taken award gets a new autoincrement id. Repeated awards of the same type and value
        // are therefore kept as separate rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `taken_award` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `value` TEXT)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_award_type` ON `taken_award` (`type`)");
        // Room's own bookkeeping table. The fixed row 42 holds the identity hash that is checked
        // against the expected one each time the database opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites row 42 if it already exists, so running the create step
        // again does not add a second hash row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7e7ee26eed3d9c8fd5e76e734f44b19a')");
      }

      // Removes every app table so the schema can be built again from scratch. room_master_table
      // is not dropped here.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `categories`");
        db.execSQL("DROP TABLE IF EXISTS `songs`");
        db.execSQL("DROP TABLE IF EXISTS `categories_songs`");
        db.execSQL("DROP TABLE IF EXISTS `song_infos`");
        db.execSQL("DROP TABLE IF EXISTS `instruments`");
        db.execSQL("DROP TABLE IF EXISTS `instrument_infos`");
        db.execSQL("DROP TABLE IF EXISTS `tasks`");
        db.execSQL("DROP TABLE IF EXISTS `task_infos`");
        db.execSQL("DROP TABLE IF EXISTS `daily_gift`");
        db.execSQL("DROP TABLE IF EXISTS `daily_gift_info`");
        db.execSQL("DROP TABLE IF EXISTS `taken_award`");
        // mCallbacks is null when no callback was registered. The check keeps the loop from
        // dereferencing it.
        if (PianoCrushDatabase_Impl.this.mCallbacks != null) {
          int _size = PianoCrushDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            // the callbacks have no work here; only each entry is checked to be present
            Objects.requireNonNull((RoomDatabase.Callback) PianoCrushDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      // Runs after the tables exist on a newly created file. Each registered RoomDatabase.Callback
      // is handed the database in registration order.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (PianoCrushDatabase_Impl.this.mCallbacks != null) {
          int _size = PianoCrushDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ((RoomDatabase.Callback) PianoCrushDatabase_Impl.this.mCallbacks.get(_i)).onCreate(db);
          }
        }
      }

      // The order here matters. The connection is stored first, then foreign keys are enabled,
      // then change tracking is set up, and only then do user callbacks see an opened database.
      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        PianoCrushDatabase_Impl.this.mDatabase = db;
        // SQLite leaves foreign-key enforcement off by default on each new connection. Without
        // this line, the cascades on categories_songs would silently not fire.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection so writes to the tables named in
        // createInvalidationTracker can notify observers.
        PianoCrushDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (PianoCrushDatabase_Impl.this.mCallbacks != null) {
          int _size = PianoCrushDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ((RoomDatabase.Callback) PianoCrushDatabase_Impl.this.mCallbacks.get(_i)).onOpen(db);
          }
        }
      }

      // Nothing has to be prepared before migrations run.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
      }

      // After migrations, drops Room's FTS sync triggers that are in the database. The tracker
      // setup then works on a consistent set of triggers.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Checks that the tables on disk match what the DAOs expect. It goes table by table,
      // building the expected shape and reading the real one. The first mismatch returns a failure
      // naming the table and entity with both shapes printed. Later tables are not checked after a
      // failure.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsCategories = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are name, declared type, notNull, and position in the primary key, with
        // 0 meaning not part of it. For example, position is INTEGER, NOT NULL, and first (1) in
        // the key.
        _columnsCategories.put("position", new TableInfo.Column("position", "INTEGER", true, 1, null, 1));
        _columnsCategories.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsCategories.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        // An empty set still takes part in the comparison. Categories must have no foreign keys on
        // disk.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategories = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique flag, column list and sort order per column. Here
        // category_id_index is unique on id, ascending, matching the create step.
        _indicesCategories.add(new TableInfo.Index("category_id_index", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoCategories = new TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
        final TableInfo _existingCategories = TableInfo.read(db, "categories");
        // The comparison covers table name, columns, foreign keys and indices. Any renamed column,
        // changed nullability or dropped index fails the check.
        if (!_infoCategories.equals(_existingCategories)) {
          // The message pairs the table name with an entity class name, then the expected and
          // found shapes. This makes a failed migration readable from the error alone.
          return new RoomOpenHelper.ValidationResult(false, "categories(com.dradario.data.entity.CategoryEntity).\n"
                  + " Expected:\n" + _infoCategories + "\n"
                  + " Found:\n" + _existingCategories);
        }
        // The sixteen entries must agree exactly with the songs CREATE statement above. Only id
        // has a nonzero primary-key position.
        final HashMap<String, TableInfo.Column> _columnsSongs = new HashMap<String, TableInfo.Column>(16);
        _columnsSongs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSongs.put("original_record_id", new TableInfo.Column("original_record_id", "INTEGER", false, 0, null, 1));
        _columnsSongs.put("midi", new TableInfo.Column("midi", "TEXT", true, 0, null, 1));
        _columnsSongs.put("preview_midi", new TableInfo.Column("preview_midi", "TEXT", true, 0, null, 1));
        _columnsSongs.put("mp3_url", new TableInfo.Column("mp3_url", "TEXT", false, 0, null, 1));
        _columnsSongs.put("pre_listen_mp3_url", new TableInfo.Column("pre_listen_mp3_url", "TEXT", false, 0, null, 1));
        _columnsSongs.put("preview_img", new TableInfo.Column("preview_img", "TEXT", true, 0, null, 1));
        _columnsSongs.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsSongs.put("author", new TableInfo.Column("author", "TEXT", true, 0, null, 1));
        _columnsSongs.put("song_type", new TableInfo.Column("song_type", "TEXT", true, 0, null, 1));
        _columnsSongs.put("lock_type", new TableInfo.Column("lock_type", "TEXT", true, 0, null, 1));
        _columnsSongs.put("lock_value", new TableInfo.Column("lock_value", "TEXT", true, 0, null, 1));
        _columnsSongs.put("is_new", new TableInfo.Column("is_new", "INTEGER", true, 0, null, 1));
        _columnsSongs.put("is_original", new TableInfo.Column("is_original", "INTEGER", true, 0, null, 1));
        _columnsSongs.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, 1));
        _columnsSongs.put("song_search_keywords", new TableInfo.Column("song_search_keywords", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSongs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSongs = new HashSet<TableInfo.Index>(5);
        _indicesSongs.add(new TableInfo.Index("song_search_keywords_index", false, Arrays.asList("song_search_keywords"), Arrays.asList("ASC")));
        _indicesSongs.add(new TableInfo.Index("is_deleted_index", false, Arrays.asList("is_deleted"), Arrays.asList("ASC")));
        _indicesSongs.add(new TableInfo.Index("song_name_index", false, Arrays.asList("title"), Arrays.asList("ASC")));
        _indicesSongs.add(new TableInfo.Index("author_index", false, Arrays.asList("author"), Arrays.asList("ASC")));
        _indicesSongs.add(new TableInfo.Index("song_lock_type_index", false, Arrays.asList("lock_type"), Arrays.asList("ASC")));
        final TableInfo _infoSongs = new TableInfo("songs", _columnsSongs, _foreignKeysSongs, _indicesSongs);
        final TableInfo _existingSongs = TableInfo.read(db, "songs");
        if (!_infoSongs.equals(_existingSongs)) {
          return new RoomOpenHelper.ValidationResult(false, "songs(com.dradario.data.entity.SongEntity).\n"
                  + " Expected:\n" + _infoSongs + "\n"
                  + " Found:\n" + _existingSongs);
        }
        final HashMap<String, TableInfo.Column> _columnsCategoriesSongs = new HashMap<String, TableInfo.Column>(3);
        _columnsCategoriesSongs.put("position", new TableInfo.Column("position", "INTEGER", true, 1, null, 1));
        _columnsCategoriesSongs.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, 1));
        _columnsCategoriesSongs.put("song_id", new TableInfo.Column("song_id", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoriesSongs = new HashSet<TableInfo.ForeignKey>(2);
        // ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns, and the referenced columns. These say category_id cascades on
        // delete from categories.id.
        _foreignKeysCategoriesSongs.add(new TableInfo.ForeignKey("categories", "CASCADE", "NO ACTION", Arrays.asList("category_id"), Arrays.asList("id")));
        _foreignKeysCategoriesSongs.add(new TableInfo.ForeignKey("songs", "CASCADE", "NO ACTION", Arrays.asList("song_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCategoriesSongs = new HashSet<TableInfo.Index>(2);
        _indicesCategoriesSongs.add(new TableInfo.Index("index_categories_songs_category_id", false, Arrays.asList("category_id"), Arrays.asList("ASC")));
        _indicesCategoriesSongs.add(new TableInfo.Index("index_categories_songs_song_id", false, Arrays.asList("song_id"), Arrays.asList("ASC")));
        final TableInfo _infoCategoriesSongs = new TableInfo("categories_songs", _columnsCategoriesSongs, _foreignKeysCategoriesSongs, _indicesCategoriesSongs);
        final TableInfo _existingCategoriesSongs = TableInfo.read(db, "categories_songs");
        if (!_infoCategoriesSongs.equals(_existingCategoriesSongs)) {
          return new RoomOpenHelper.ValidationResult(false, "categories_songs(com.dradario.data.persistent.CategorySongJoin).\n"
                  + " Expected:\n" + _infoCategoriesSongs + "\n"
                  + " Found:\n" + _existingCategoriesSongs);
        }
        // song_info_id is the sole key column. All seven columns are NOT NULL, matching the create
        // step.
        final HashMap<String, TableInfo.Column> _columnsSongInfos = new HashMap<String, TableInfo.Column>(7);
        _columnsSongInfos.put("song_info_id", new TableInfo.Column("song_info_id", "INTEGER", true, 1, null, 1));
        _columnsSongInfos.put("stars_count", new TableInfo.Column("stars_count", "INTEGER", true, 0, null, 1));
        _columnsSongInfos.put("is_unlocked", new TableInfo.Column("is_unlocked", "INTEGER", true, 0, null, 1));
        _columnsSongInfos.put("is_played", new TableInfo.Column("is_played", "INTEGER", true, 0, null, 1));
        _columnsSongInfos.put("is_played_in_first_flow", new TableInfo.Column("is_played_in_first_flow", "INTEGER", true, 0, null, 1));
        _columnsSongInfos.put("best_score", new TableInfo.Column("best_score", "INTEGER", true, 0, null, 1));
        _columnsSongInfos.put("max_score", new TableInfo.Column("max_score", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSongInfos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSongInfos = new HashSet<TableInfo.Index>(3);
        _indicesSongInfos.add(new TableInfo.Index("is_unlocked_index", false, Arrays.asList("is_unlocked"), Arrays.asList("ASC")));
        _indicesSongInfos.add(new TableInfo.Index("is_played_index", false, Arrays.asList("is_played"), Arrays.asList("ASC")));
        _indicesSongInfos.add(new TableInfo.Index("is_played_in_first_flow_index", false, Arrays.asList("is_played_in_first_flow"), Arrays.asList("ASC")));
        final TableInfo _infoSongInfos = new TableInfo("song_infos", _columnsSongInfos, _foreignKeysSongInfos, _indicesSongInfos);
        final TableInfo _existingSongInfos = TableInfo.read(db, "song_infos");
        if (!_infoSongInfos.equals(_existingSongInfos)) {
          return new RoomOpenHelper.ValidationResult(false, "song_infos(com.dradario.data.entity.SongInfoEntity).\n"
                  + " Expected:\n" + _infoSongInfos + "\n"
                  + " Found:\n" + _existingSongInfos);
        }
        // Unlike most tables, the key position 1 belongs to position rather than id. id shows 0
        // and is checked through the unique id_index below.
        final HashMap<String, TableInfo.Column> _columnsInstruments = new HashMap<String, TableInfo.Column>(16);
        _columnsInstruments.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsInstruments.put("position", new TableInfo.Column("position", "INTEGER", true, 1, null, 1));
        _columnsInstruments.put("original_instrument_id", new TableInfo.Column("original_instrument_id", "INTEGER", true, 0, null, 1));
        _columnsInstruments.put("sound_font_url", new TableInfo.Column("sound_font_url", "TEXT", true, 0, null, 1));
        _columnsInstruments.put("preview_url", new TableInfo.Column("preview_url", "TEXT", true, 0, null, 1));
        _columnsInstruments.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, 1));
        _columnsInstruments.put("game_play_skin", new TableInfo.Column("game_play_skin", "TEXT", true, 0, null, 1));
        _columnsInstruments.put("lock_type", new TableInfo.Column("lock_type", "TEXT", true, 0, null, 1));
        _columnsInstruments.put("lock_value", new TableInfo.Column("lock_value", "TEXT", true, 0, null, 1));
        _columnsInstruments.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsInstruments.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsInstruments.put("is_long_playing", new TableInfo.Column("is_long_playing", "INTEGER", true, 0, null, 1));
        _columnsInstruments.put("is_play_back_default", new TableInfo.Column("is_play_back_default", "INTEGER", true, 0, null, 1));
        _columnsInstruments.put("accompaniment_instrument_id", new TableInfo.Column("accompaniment_instrument_id", "INTEGER", false, 0, null, 1));
        _columnsInstruments.put("play_with_sustain", new TableInfo.Column("play_with_sustain", "INTEGER", true, 0, null, 1));
        _columnsInstruments.put("is_hidden", new TableInfo.Column("is_hidden", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInstruments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInstruments = new HashSet<TableInfo.Index>(2);
        _indicesInstruments.add(new TableInfo.Index("id_index", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesInstruments.add(new TableInfo.Index("lock_type_index", false, Arrays.asList("lock_type"), Arrays.asList("ASC")));
        final TableInfo _infoInstruments = new TableInfo("instruments", _columnsInstruments, _foreignKeysInstruments, _indicesInstruments);
        final TableInfo _existingInstruments = TableInfo.read(db, "instruments");
        if (!_infoInstruments.equals(_existingInstruments)) {
          return new RoomOpenHelper.ValidationResult(false, "instruments(com.dradario.data.entity.instruments.InstrumentEntity).\n"
                  + " Expected:\n" + _infoInstruments + "\n"
                  + " Found:\n" + _existingInstruments);
        }
        // The expected index set is empty. Any index added to instrument_infos on disk without
        // updating this set makes validation fail.
        final HashMap<String, TableInfo.Column> _columnsInstrumentInfos = new HashMap<String, TableInfo.Column>(2);
        _columnsInstrumentInfos.put("instrument_info_id", new TableInfo.Column("instrument_info_id", "INTEGER", true, 1, null, 1));
        _columnsInstrumentInfos.put("is_unlocked", new TableInfo.Column("is_unlocked", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInstrumentInfos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInstrumentInfos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInstrumentInfos = new TableInfo("instrument_infos", _columnsInstrumentInfos, _foreignKeysInstrumentInfos, _indicesInstrumentInfos);
        final TableInfo _existingInstrumentInfos = TableInfo.read(db, "instrument_infos");
        if (!_infoInstrumentInfos.equals(_existingInstrumentInfos)) {
          return new RoomOpenHelper.ValidationResult(false, "instrument_infos(com.dradario.data.entity.instruments.InstrumentInfoEntity).\n"
                  + " Expected:\n" + _infoInstrumentInfos + "\n"
                  + " Found:\n" + _existingInstrumentInfos);
        }
        // duration_type and position are declared notNull false here. On disk they must allow
        // NULL, or the check fails.
        final HashMap<String, TableInfo.Column> _columnsTasks = new HashMap<String, TableInfo.Column>(10);
        _columnsTasks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTasks.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, 1));
        _columnsTasks.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsTasks.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        _columnsTasks.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsTasks.put("award_type", new TableInfo.Column("award_type", "TEXT", true, 0, null, 1));
        _columnsTasks.put("award_value", new TableInfo.Column("award_value", "TEXT", true, 0, null, 1));
        _columnsTasks.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, 1));
        _columnsTasks.put("duration_type", new TableInfo.Column("duration_type", "INTEGER", false, 0, null, 1));
        _columnsTasks.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTasks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTasks = new HashSet<TableInfo.Index>(4);
        _indicesTasks.add(new TableInfo.Index("index_type", false, Arrays.asList("type"), Arrays.asList("ASC")));
        _indicesTasks.add(new TableInfo.Index("index_duration_type", false, Arrays.asList("duration_type"), Arrays.asList("ASC")));
        _indicesTasks.add(new TableInfo.Index("is_deleted", false, Arrays.asList("is_deleted"), Arrays.asList("ASC")));
        _indicesTasks.add(new TableInfo.Index("index_position", false, Arrays.asList("position"), Arrays.asList("ASC")));
        final TableInfo _infoTasks = new TableInfo("tasks", _columnsTasks, _foreignKeysTasks, _indicesTasks);
        final TableInfo _existingTasks = TableInfo.read(db, "tasks");
        if (!_infoTasks.equals(_existingTasks)) {
          return new RoomOpenHelper.ValidationResult(false, "tasks(com.dradario.data.entity.task.TaskEntity).\n"
                  + " Expected:\n" + _infoTasks + "\n"
                  + " Found:\n" + _existingTasks);
        }
        final HashMap<String, TableInfo.Column> _columnsTaskInfos = new HashMap<String, TableInfo.Column>(4);
        _columnsTaskInfos.put("info_id", new TableInfo.Column("info_id", "INTEGER", true, 1, null, 1));
        _columnsTaskInfos.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        _columnsTaskInfos.put("current_value", new TableInfo.Column("current_value", "TEXT", false, 0, null, 1));
        _columnsTaskInfos.put("completion_time", new TableInfo.Column("completion_time", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskInfos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskInfos = new HashSet<TableInfo.Index>(2);
        _indicesTaskInfos.add(new TableInfo.Index("index_state", false, Arrays.asList("state"), Arrays.asList("ASC")));
        _indicesTaskInfos.add(new TableInfo.Index("index_completion_time", false, Arrays.asList("completion_time"), Arrays.asList("ASC")));
        final TableInfo _infoTaskInfos = new TableInfo("task_infos", _columnsTaskInfos, _foreignKeysTaskInfos, _indicesTaskInfos);
        final TableInfo _existingTaskInfos = TableInfo.read(db, "task_infos");
        if (!_infoTaskInfos.equals(_existingTaskInfos)) {
          return new RoomOpenHelper.ValidationResult(false, "task_infos(com.dradario.data.entity.task.TaskInfoEntity).\n"
                  + " Expected:\n" + _infoTaskInfos + "\n"
                  + " Found:\n" + _existingTaskInfos);
        }
        // Checks daily_gift. The local names use IxreRio while the table keeps the daily_gift
        // name.
        final HashMap<String, TableInfo.Column> _columnsIxreRio = new HashMap<String, TableInfo.Column>(4);
        _columnsIxreRio.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsIxreRio.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, 1));
        _columnsIxreRio.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsIxreRio.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIxreRio = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIxreRio = new HashSet<TableInfo.Index>(1);
        _indicesIxreRio.add(new TableInfo.Index("index_day", false, Arrays.asList("day"), Arrays.asList("ASC")));
        final TableInfo _infoIxreRio = new TableInfo("daily_gift", _columnsIxreRio, _foreignKeysIxreRio, _indicesIxreRio);
        final TableInfo _existingIxreRio = TableInfo.read(db, "daily_gift");
        if (!_infoIxreRio.equals(_existingIxreRio)) {
          return new RoomOpenHelper.ValidationResult(false, "daily_gift(com.dradario.data.entity.ixrerio.IxreRioEntity).\n"
                  + " Expected:\n" + _infoIxreRio + "\n"
                  + " Found:\n" + _existingIxreRio);
        }
        // claimed_day is both the only key column and NOT NULL. claim_time_in_millis is nullable
        // and indexed.
        final HashMap<String, TableInfo.Column> _columnsIxreRioInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsIxreRioInfo.put("claimed_day", new TableInfo.Column("claimed_day", "INTEGER", true, 1, null, 1));
        _columnsIxreRioInfo.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
        _columnsIxreRioInfo.put("claim_time_in_millis", new TableInfo.Column("claim_time_in_millis", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIxreRioInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIxreRioInfo = new HashSet<TableInfo.Index>(1);
        _indicesIxreRioInfo.add(new TableInfo.Index("index_claim_time_in_millis", false, Arrays.asList("claim_time_in_millis"), Arrays.asList("ASC")));
        final TableInfo _infoIxreRioInfo = new TableInfo("daily_gift_info", _columnsIxreRioInfo, _foreignKeysIxreRioInfo, _indicesIxreRioInfo);
        final TableInfo _existingIxreRioInfo = TableInfo.read(db, "daily_gift_info");
        if (!_infoIxreRioInfo.equals(_existingIxreRioInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "daily_gift_info(com.dradario.data.entity.ixrerio.IxreRioInfoEntity).\n"
                  + " Expected:\n" + _infoIxreRioInfo + "\n"
                  + " Found:\n" + _existingIxreRioInfo);
        }
        // The taken_award check expects id as the key with type indexed. value is the only
        // nullable column.
        final HashMap<String, TableInfo.Column> _columnsTakenAward = new HashMap<String, TableInfo.Column>(3);
        _columnsTakenAward.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTakenAward.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsTakenAward.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTakenAward = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTakenAward = new HashSet<TableInfo.Index>(1);
        _indicesTakenAward.add(new TableInfo.Index("index_award_type", false, Arrays.asList("type"), Arrays.asList("ASC")));
        final TableInfo _infoTakenAward = new TableInfo("taken_award", _columnsTakenAward, _foreignKeysTakenAward, _indicesTakenAward);
        final TableInfo _existingTakenAward = TableInfo.read(db, "taken_award");
        if (!_infoTakenAward.equals(_existingTakenAward)) {
          return new RoomOpenHelper.ValidationResult(false, "taken_award(com.dradario.data.repository.TakenAwardEntity).\n"
                  + " Expected:\n" + _infoTakenAward + "\n"
                  + " Found:\n" + _existingTakenAward);
        }
        // Reached only after all eleven tables have matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7e7ee26eed3d9c8fd5e76e734f44b19a", "01097f16d281dbd28bdbb2cc8f0cce3c");
    // The SQLite configuration reuses the database name from the Room configuration and installs
    // the callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The helper is produced by the factory given in config. Which SQLite implementation backs it
    // is decided there, not in this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose writes observers can watch. There are no FTS shadow tables and no
  // views, so both maps stay empty.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These eleven names must match the created tables. A table left out here would change without
    // notifying any observer of it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "categories","songs","categories_songs","song_infos","instruments","instrument_infos","tasks","task_infos","daily_gift","daily_gift_info","taken_award");
  }

  // No automatic migrations are declared, so any schema change between versions must come from
  // migrations supplied in the configuration.
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // The empty array yields an empty list.
    return Arrays.asList(new Migration[0]);
  }

  // Returns an empty set because no automatic migration needs a spec object.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each of the six DAO interfaces to an empty list. None of them asks for a type converter
  // to be supplied when the database is built.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CategoryDao.class, Collections.emptyList());
    _typeConvertersMap.put(SongDao.class, Collections.emptyList());
    _typeConvertersMap.put(InstrumentDao.class, Collections.emptyList());
    _typeConvertersMap.put(TaskDao.class, Collections.emptyList());
    _typeConvertersMap.put(IxreRioDao.class, Collections.emptyList());
    _typeConvertersMap.put(AwardDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  // Deletes every row from every app table in one transaction, then compacts the file. Tables and
  // indices stay in place.
  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    // Opening the writable database here may trigger creation or migration first, before any
    // delete runs.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Runs through the Room transaction methods so invalidation tracking sees the writes when
      // the transaction ends.
      super.beginTransaction();
      // Postpones foreign-key checks until commit. Deleting parent rows before their child rows
      // then cannot fail partway; by commit time all rows are gone and no violation remains.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // The join table is emptied first, so no link rows still point at categories or songs when
      // those tables are cleared.
      _db.execSQL("DELETE FROM `categories_songs`");
      _db.execSQL("DELETE FROM `categories`");
      _db.execSQL("DELETE FROM `songs`");
      _db.execSQL("DELETE FROM `song_infos`");
      _db.execSQL("DELETE FROM `instruments`");
      _db.execSQL("DELETE FROM `instrument_infos`");
      _db.execSQL("DELETE FROM `tasks`");
      _db.execSQL("DELETE FROM `task_infos`");
      _db.execSQL("DELETE FROM `daily_gift`");
      _db.execSQL("DELETE FROM `daily_gift_info`");
      _db.execSQL("DELETE FROM `taken_award`");
      // Without this mark, endTransaction rolls back and every delete above is undone.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so the transaction is closed even when a delete throws.
      super.endTransaction();
      // A full checkpoint copies the write-ahead log into the main file. The cursor is closed at
      // once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. It is skipped if the connection is still in one,
      // for example an outer transaction opened by the caller.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // The first check reads the volatile field without locking, so calls after the first return the
  // cached DAO cheaply.
  @Override
  public CategoryDao categoryDao() {
    if (songDao != null) {
      return songDao;
    } else {
      // All six getters lock on the same database object. Two threads building different DAOs at
      // once wait on each other only for that short step.
      synchronized(this) {
        // The field is checked again inside the lock. Two threads that both saw null above still
        // create only one CategoryDaoImpl, and both receive that same instance.
        if(songDao == null) {
          songDao = new CategoryDaoImpl(this);
        }
        return songDao;
      }
    }
  }

  // Same lazy, locked creation as categoryDao. The method named scoreDao returns the IxreRioDao.
  @Override
  public IxreRioDao scoreDao() {
    if (scoreDao != null) {
      return scoreDao;
    } else {
      synchronized(this) {
        if(scoreDao == null) {
          // IxreRioDao is backed by IxreRioDao2, not by a class named after the interface.
          scoreDao = new IxreRioDao2(this);
        }
        return scoreDao;
      }
    }
  }

  // Same lazy, locked creation. The method named songStatsDao returns the InstrumentDao, built as
  // InstrumentDaoImpl on first call.
  @Override
  public InstrumentDao songStatsDao() {
    if (songStatsDao != null) {
      return songStatsDao;
    } else {
      synchronized(this) {
        if(songStatsDao == null) {
          songStatsDao = new InstrumentDaoImpl(this);
        }
        return songStatsDao;
      }
    }
  }

  // Same lazy, locked creation. The method named songDao returns the SongDao from the field
  // progressDao, not from the field named songDao.
  @Override
  public SongDao songDao() {
    if (progressDao != null) {
      return progressDao;
    } else {
      synchronized(this) {
        if(progressDao == null) {
          progressDao = new SongDaoImpl(this);
        }
        return progressDao;
      }
    }
  }

  // Same lazy, locked creation. The method named legacyDao returns the AwardDao, built as
  // AwardDaoImpl on first call.
  @Override
  public AwardDao legacyDao() {
    if (legacyDao != null) {
      return legacyDao;
    } else {
      synchronized(this) {
        if(legacyDao == null) {
          legacyDao = new AwardDaoImpl(this);
        }
        return legacyDao;
      }
    }
  }

  // Same lazy, locked creation. The method named trackDao returns the TaskDao, built as
  // TaskDaoImpl once and reused afterwards.
  @Override
  public TaskDao trackDao() {
    if (trackDao != null) {
      return trackDao;
    } else {
      synchronized(this) {
        if(trackDao == null) {
          trackDao = new TaskDaoImpl(this);
        }
        return trackDao;
      }
    }
  }
}
