/*
 * Reads and writes three SQLite tables through Room: songs, per-song progress rows in song_infos,
 * and category links in categories_songs. The fixed-SQL reads build their text, bind any id or
 * list arguments into a pooled RoomSQLiteQuery and hand a Callable to CoroutinesRoom.execute,
 * which resumes the Kotlin continuation with entities mapped from the cursor. The Callable closes
 * the cursor, and releases any query it acquired, in finally. Writes go through three insertion
 * adapters and two reusable DELETE statements, all built once in the constructor on the shared
 * RoomDatabase, and each write runs inside a begin, mark-successful, end transaction. Most reads
 * keep only songs with is_deleted = 0 whose id appears in categories_songs, so a song that is
 * removed, marked deleted or never linked drops out of joins, counts and sums alike.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.StringUtil;

import com.dradario.data.entity.SongEntity;
import com.dradario.data.entity.SongInfoEntity;
import com.dradario.data.entity.SongWithInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.EntityInsertionAdapter;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

/**
 * Keeps no per-call state in fields: each read creates its own RoomSQLiteQuery, CancellationSignal
 * and cursor, and each write borrows an adapter or shared statement only for the length of its
 * transaction, so the fields below are the whole shared state.
 */
public final class SongDaoImpl implements SongDao {
  /**
   * The one database every method uses; its beginTransaction, setTransactionSuccessful and
   * endTransaction calls bracket all writes, and it opens every cursor the reads consume.
   */
  private final RoomDatabase __db;

  /**
   * Song writer used only by insertSongs; it compiles the INSERT OR REPLACE text once and rebinds
   * it for each entity in the list.
   */
  private final EntityInsertionAdapter<SongEntity> __insertionAdapterOfSongEntity;

  /**
   * Progress writer shared by insertSongInfos, which passes a List, and updateSongInfos, which
   * passes an array; both therefore replace whole rows with the same SQL.
   */
  private final EntityInsertionAdapter<SongInfoEntity> __insertionAdapterOfSongInfoEntity;

  /**
   * Link writer used only by updateSongs; its OR ABORT conflict rule makes a conflicting link fail
   * the call rather than replace the old one.
   */
  private final EntityInsertionAdapter<CategorySongJoin> __insertionAdapterOfCategorySongJoin;

  /**
   * Borrowed and returned by clearSongs around a single DELETE with no arguments.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSongs;

  /**
   * Borrowed and returned by deleteAllSongs; it targets song_infos, not songs.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSongInfos;

  /**
   * Creates all writers and shared statements up front; each holds only SQL text until first use,
   * when it is compiled against __db and then reused by later calls.
   */
  public SongDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Adapter for songs: the column list in createQuery() and the bind indexes in bind() must stay
    // in step, since each ? is filled by position; adding a column in the middle of the SQL
    // without moving every later index would shift values into the wrong columns.
    this.__insertionAdapterOfSongEntity = new EntityInsertionAdapter<SongEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: if an incoming song conflicts with an existing row on a unique or primary
        // key, the old row is deleted and the new one inserted, so any column the entity leaves
        // null ends up NULL rather than keeping its old value.
        return "INSERT OR REPLACE INTO `songs` (`id`,`original_record_id`,`midi`,`preview_midi`,`mp3_url`,`pre_listen_mp3_url`,`preview_img`,`title`,`author`,`song_type`,`lock_type`,`lock_value`,`is_new`,`is_original`,`is_deleted`,`song_search_keywords`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills 16 placeholders from one entity. Nullable getters are tested first and bound with
      // bindNull, while the id and the three flags are bound without a null test.
      @Override
      public void bind(SupportSQLiteStatement statement, SongEntity value) {
        statement.bindLong(1, value.getId());
        // The optional original_record_id: an Integer is unboxed and widened for bindLong, and a
        // missing value is stored as NULL.
        if (value.getOriginalSongId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getOriginalSongId());
        }
        if (value.getMidiUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getMidiUrl());
        }
        // Property and column names differ in several places: getPreListenMidiUrl() fills
        // preview_midi, getPreviewImageUrl() fills preview_img, getName() fills title and
        // getType() fills song_type; the read paths below use the same pairs in reverse.
        if (value.getPreListenMidiUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPreListenMidiUrl());
        }
        if (value.getMp3Url() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getMp3Url());
        }
        if (value.getPreListenMp3Url() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getPreListenMp3Url());
        }
        if (value.getPreviewImageUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getPreviewImageUrl());
        }
        if (value.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getName());
        }
        if (value.getAuthor() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getAuthor());
        }
        if (value.getType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getType());
        }
        // lock_type and lock_value are stored as text; queries below compare lock_type with the
        // literals 'free' and 'premium' and with caller-supplied lists.
        if (value.getLockType() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getLockType());
        }
        if (value.getLockValue() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getLockValue());
        }
        // SQLite has no boolean type, so each flag is stored as 1 or 0; every reader turns the
        // stored integer back into a boolean with != 0, so only 0 reads as false.
        final int _tmp;
        _tmp = value.isNew() ? 1 : 0;
        statement.bindLong(13, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isOriginal() ? 1 : 0;
        statement.bindLong(14, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isDeleted() ? 1 : 0;
        statement.bindLong(15, _tmp_2);
        // Search keywords take index 16, the last column in the SQL; on reading they are applied
        // with a setter after the entity is constructed, not through the constructor.
        if (value.getSongSearchKeywords() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getSongSearchKeywords());
        }
      }
    };
    // Adapter for song_infos. Its song_info_id column is what every read joins to songs.id, so a
    // progress row belongs to the song whose id equals the entity's getId().
    this.__insertionAdapterOfSongInfoEntity = new EntityInsertionAdapter<SongInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // Seven columns per row; because of OR REPLACE, writing progress for a song that already
        // has a row overwrites stars, flags and scores together, so the entity passed in must
        // carry the full state to keep, not just the changed field.
        return "INSERT OR REPLACE INTO `song_infos` (`song_info_id`,`stars_count`,`is_unlocked`,`is_played`,`is_played_in_first_flow`,`best_score`,`max_score`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SongInfoEntity value) {
        // No null tests here: id, stars and both scores are bound straight as numbers, so this
        // adapter never writes NULL into those columns.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getStarsCount());
        final int _tmp;
        _tmp = value.isUnlocked() ? 1 : 0;
        statement.bindLong(3, _tmp);
        final int _tmp_1;
        // The ordinary-flow flag is written to the is_played column; readers map is_played back
        // through setPlayedInOrdinaryFlow, and the played filters in the SQL test this column
        // together with is_played_in_first_flow.
        _tmp_1 = value.isPlayedInOrdinaryFlow() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isPlayedInFirstFlow() ? 1 : 0;
        statement.bindLong(5, _tmp_2);
        statement.bindLong(6, value.getBestScore());
        statement.bindLong(7, value.getMaxScore());
      }
    };
    // Adapter for categories_songs links, bound in column order position, category_id, song_id.
    this.__insertionAdapterOfCategorySongJoin = new EntityInsertionAdapter<CategorySongJoin>(__db) {
      @Override
      public String createQuery() {
        // A position of 0 is stored as NULL so that the database assigns one
        return "INSERT OR ABORT INTO `categories_songs` (`position`,`category_id`,`song_id`) VALUES (nullif(?, 0),?,?)";
      }

      // Position, category and song are bound as numbers; nullif in the SQL then turns a position
      // of 0 into NULL, while a position of 7 is stored as 7.
      @Override
      public void bind(SupportSQLiteStatement statement, CategorySongJoin value) {
        statement.bindLong(1, value.getPosition());
        statement.bindLong(2, value.getCategoryId());
        statement.bindLong(3, value.getSongId());
      }
    };
    // Shared DELETE for songs: it takes no arguments, so one compiled statement can serve every
    // clearSongs call as long as each call hands it back with release().
    this.__preparedStmtOfDeleteSongs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every song but keeps song_infos and categories_songs. Afterwards queries that
        // start from song_infos or categories_songs see is_deleted as NULL on every row, so NULL =
        // 0 fails and they return nothing.
        final String _query = "DELETE FROM songs";
        return _query;
      }
    };
    // Shared DELETE for song_infos, borrowed by deleteAllSongs under the same reuse rule.
    this.__preparedStmtOfDeleteSongInfos = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all progress only; songs-first queries then still return each song, now paired
        // with a null SongInfoEntity, while song_infos-first queries return nothing.
        final String _query = "DELETE FROM song_infos";
        return _query;
      }
    };
  }

  /**
   * Counts progress rows marked played in the first flow whose song is live and linked to a
   * category.
   */
  @Override
  public Object getSongCount(final Continuation<? super Integer> continuation) {
    // COUNT(*) yields one row even when nothing matches, so no match gives 0, not null; three
    // qualifying rows give 3. The is_deleted = 0 test also drops progress rows whose song is
    // missing, since the LEFT JOIN fills is_deleted with NULL and NULL = 0 is not true.
    final String _sql = "SELECT COUNT(*) FROM song_infos LEFT JOIN songs ON song_infos.song_info_id = songs.id WHERE is_deleted = 0 AND id IN (SELECT categories_songs.song_id FROM categories_songs) AND (is_played_in_first_flow IS NOT NULL AND is_played_in_first_flow = 1)";
    // Borrows a pooled query with room for zero arguments; release() in the finally block returns
    // it to the pool, and it must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Handed to CoroutinesRoom.execute, which cancels it if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false runs the Callable as a plain read, outside any transaction. From Java the call returns
    // Object: either the coroutine suspension marker or the Integer itself, which the continuation
    // then delivers.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The cursor is opened before the try, so the finally block below always has a cursor to
        // close and a statement to release, even when reading a value throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An empty cursor yields null; with an aggregate like this one the cursor holds one row,
          // so the count path is taken.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // The single aggregate column is read by its position 0, as it has no column name to
            // look up.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Totals stars_count over progress rows of live, categorised songs that are unlocked or have
   * lock_type 'free', returned as a nullable Integer.
   */
  @Override
  public Object getSongCountLegacy(final Continuation<? super Integer> continuation) {
    // SUM over no rows is NULL, so with nothing qualifying the result is null, not 0; two
    // qualifying rows with 2 and 3 stars give 5. Each row is tested once against the OR, so a row
    // that is both unlocked and 'free' still adds its stars once.
    final String _sql = "SELECT sum(stars_count) FROM song_infos LEFT JOIN songs ON song_infos.song_info_id = songs.id WHERE is_deleted = 0 AND id IN (SELECT categories_songs.song_id FROM categories_songs) AND (song_infos.is_unlocked = 1 OR songs.lock_type = 'free')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The SQL has no placeholders, so nothing needed binding before this point.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // One aggregate row comes back whether or not anything matched; what tells the two apart
          // is whether column 0 is NULL.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // The empty-sum case from the SQL lands here and becomes a null Integer.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns the category link with the lowest position among links to live songs, or null when
   * none exists; only position, category_id and song_id are mapped, though SELECT * also returns
   * every song column.
   */
  @Override
  public Object getFirstSong(final Continuation<? super CategorySongJoin> continuation) {
    // categories_songs is on the left, but is_deleted = 0 removes links whose song row is missing.
    // The id IN test holds for every joined row, because its song_id comes from categories_songs
    // itself. SQLite sorts NULL before numbers in ascending order, so a link with a NULL position
    // would come first.
    final String _sql = "SELECT * FROM categories_songs LEFT JOIN songs ON categories_songs.song_id = songs.id WHERE is_deleted = 0 AND id IN (SELECT categories_songs.song_id FROM categories_songs) ORDER BY position ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The Callable is typed on the link class, so the caller is resumed with a CategorySongJoin or
    // null.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CategorySongJoin>() {
      @Override
      public CategorySongJoin call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if a name is missing from the result, so a schema change
          // surfaces as an exception rather than a misread column.
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "song_id");
          final CategorySongJoin _result;
          // LIMIT 1 means at most one row; its three integers become a CategorySongJoin in
          // constructor order position, category, song.
          if(_cursor.moveToFirst()) {
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final int _tmpSongId;
            _tmpSongId = _cursor.getInt(_cursorIndexOfSongId);
            _result = new CategorySongJoin(_tmpPosition,_tmpCategoryId,_tmpSongId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor also holds all song columns; closing it here discards them unread.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Finds one live, categorised song that is unplayed in both flows and is either unlocked or has
   * a lock_type equal to one of the given strings; the strings are compared with lock_type, not
   * with title.
   */
  @Override
  public Object getSongWithInfoByName(final List<String> names,
      final Continuation<? super SongWithInfoEntity> continuation) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // The guarded played test makes a song with no progress row count as unplayed: with is_played
    // NULL, 'is_played IS NOT NULL AND is_played = 1' is false rather than NULL, so NOT yields
    // true and the row stays. Without the IS NOT NULL guards NOT would see NULL and drop the row.
    _stringBuilder.append("SELECT * FROM songs LEFT JOIN song_infos ON song_infos.song_info_id = songs.id WHERE is_deleted = 0 AND id IN (SELECT categories_songs.song_id FROM categories_songs) AND NOT ((is_played IS NOT NULL AND is_played = 1) OR (is_played_in_first_flow IS NOT NULL AND is_played_in_first_flow = 1)) AND (song_infos.is_unlocked = 1 OR lock_type IN (");
    // The SQL text depends on the list length: three names produce 'IN (?,?,?)', so each list size
    // compiles as a different statement.
    final int _argsSize = names.size();
    // An empty list produces 'IN ()', which SQLite treats as false, leaving only songs with
    // is_unlocked = 1.
    StringUtil.appendPlaceholders(_stringBuilder, _argsSize);
    // Closes both the IN list and the OR group before capping the result at one song.
    _stringBuilder.append(")) LIMIT 1");
    final String _sql = _stringBuilder.toString();
    // Capacity is exactly one slot per placeholder; the leading 0 is the count of fixed arguments
    // before the list, here none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _argsSize);
    int _argIndex = 1;
    // Binds in list order from index 1; a null element is bound as NULL, which matches nothing
    // inside IN because NULL = x is never true.
    for (String _item : names) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SongWithInfoEntity>() {
      @Override
      public SongWithInfoEntity call() throws Exception {
        // The statement already carries every bound name; all reading happens inside this
        // Callable.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All 23 column indexes are resolved once, before the first row, so row reads use
          // positions only.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOriginalSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_record_id");
          final int _cursorIndexOfMidiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "midi");
          final int _cursorIndexOfPreListenMidiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_midi");
          final int _cursorIndexOfMp3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3_url");
          final int _cursorIndexOfPreListenMp3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_listen_mp3_url");
          final int _cursorIndexOfPreviewImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_img");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "song_type");
          final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_type");
          final int _cursorIndexOfLockValue = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_value");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfIsOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_original");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfSongSearchKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "song_search_keywords");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "song_info_id");
          final int _cursorIndexOfStarsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stars_count");
          final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
          final int _cursorIndexOfIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_played");
          final int _cursorIndexOfIsPlayedInFirstFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_played_in_first_flow");
          final int _cursorIndexOfBestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "best_score");
          final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndexOrThrow(_cursor, "max_score");
          final SongWithInfoEntity _result;
          // LIMIT 1 without ORDER BY: when several songs qualify, which one comes back depends on
          // SQLite's scan order.
          if(_cursor.moveToFirst()) {
            final SongEntity _songEntity;
            // The song half is null only when all 16 song columns are NULL, the shape a LEFT JOIN
            // gives for a missing row. Here songs is the left table and is_deleted = 0 keeps that
            // column non-NULL, so the song half is built for every returned row.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOriginalSongId) && _cursor.isNull(_cursorIndexOfMidiUrl) && _cursor.isNull(_cursorIndexOfPreListenMidiUrl) && _cursor.isNull(_cursorIndexOfMp3Url) && _cursor.isNull(_cursorIndexOfPreListenMp3Url) && _cursor.isNull(_cursorIndexOfPreviewImageUrl) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAuthor) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfLockType) && _cursor.isNull(_cursorIndexOfLockValue) && _cursor.isNull(_cursorIndexOfIsNew) && _cursor.isNull(_cursorIndexOfIsOriginal) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfSongSearchKeywords)) {
              _songEntity = null;
            } else {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final Integer _tmpOriginalSongId;
              if (_cursor.isNull(_cursorIndexOfOriginalSongId)) {
                _tmpOriginalSongId = null;
              } else {
                _tmpOriginalSongId = _cursor.getInt(_cursorIndexOfOriginalSongId);
              }
              final String _tmpMidiUrl;
              if (_cursor.isNull(_cursorIndexOfMidiUrl)) {
                _tmpMidiUrl = null;
              } else {
                _tmpMidiUrl = _cursor.getString(_cursorIndexOfMidiUrl);
              }
              final String _tmpPreListenMidiUrl;
              if (_cursor.isNull(_cursorIndexOfPreListenMidiUrl)) {
                _tmpPreListenMidiUrl = null;
              } else {
                _tmpPreListenMidiUrl = _cursor.getString(_cursorIndexOfPreListenMidiUrl);
              }
              final String _tmpMp3Url;
              if (_cursor.isNull(_cursorIndexOfMp3Url)) {
                _tmpMp3Url = null;
              } else {
                _tmpMp3Url = _cursor.getString(_cursorIndexOfMp3Url);
              }
              final String _tmpPreListenMp3Url;
              if (_cursor.isNull(_cursorIndexOfPreListenMp3Url)) {
                _tmpPreListenMp3Url = null;
              } else {
                _tmpPreListenMp3Url = _cursor.getString(_cursorIndexOfPreListenMp3Url);
              }
              final String _tmpPreviewImageUrl;
              if (_cursor.isNull(_cursorIndexOfPreviewImageUrl)) {
                _tmpPreviewImageUrl = null;
              } else {
                _tmpPreviewImageUrl = _cursor.getString(_cursorIndexOfPreviewImageUrl);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpAuthor;
              if (_cursor.isNull(_cursorIndexOfAuthor)) {
                _tmpAuthor = null;
              } else {
                _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
              }
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final String _tmpLockType;
              if (_cursor.isNull(_cursorIndexOfLockType)) {
                _tmpLockType = null;
              } else {
                _tmpLockType = _cursor.getString(_cursorIndexOfLockType);
              }
              final String _tmpLockValue;
              if (_cursor.isNull(_cursorIndexOfLockValue)) {
                _tmpLockValue = null;
              } else {
                _tmpLockValue = _cursor.getString(_cursorIndexOfLockValue);
              }
              // Flags return as ints: 1 reads as true, 0 as false, and any other non-zero value
              // also as true.
              final boolean _tmpIsNew;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsNew);
              _tmpIsNew = _tmp != 0;
              final boolean _tmpIsOriginal;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsOriginal);
              _tmpIsOriginal = _tmp_1 != 0;
              final boolean _tmpIsDeleted;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIsDeleted = _tmp_2 != 0;
              // The constructor takes 15 values in the INSERT's column order, stopping before
              // song_search_keywords, which the setter call just below supplies.
              _songEntity = new SongEntity(_tmpId,_tmpOriginalSongId,_tmpMidiUrl,_tmpPreListenMidiUrl,_tmpMp3Url,_tmpPreListenMp3Url,_tmpPreviewImageUrl,_tmpName,_tmpAuthor,_tmpType,_tmpLockType,_tmpLockValue,_tmpIsNew,_tmpIsOriginal,_tmpIsDeleted);
              final String _tmpSongSearchKeywords;
              if (_cursor.isNull(_cursorIndexOfSongSearchKeywords)) {
                _tmpSongSearchKeywords = null;
              } else {
                _tmpSongSearchKeywords = _cursor.getString(_cursorIndexOfSongSearchKeywords);
              }
              // Applied after construction because the constructor takes no keywords argument; a
              // NULL column sets null.
              _songEntity.setSongSearchKeywords(_tmpSongSearchKeywords);
            }
            // The progress half is null only when all seven song_infos columns are NULL, which is
            // what the LEFT JOIN yields for a song without a progress row; such a song passes the
            // NOT played test here and is returned that way when its lock_type is in names.
            final SongInfoEntity _songInfoEntity;
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfStarsCount) && _cursor.isNull(_cursorIndexOfIsUnlocked) && _cursor.isNull(_cursorIndexOfIsPlayed) && _cursor.isNull(_cursorIndexOfIsPlayedInFirstFlow) && _cursor.isNull(_cursorIndexOfBestScore) && _cursor.isNull(_cursorIndexOfMaxScore)) {
              _songInfoEntity = null;
            } else {
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
              // SongInfoEntity takes only its id in the constructor; stars, flags and scores are
              // then applied through setters in column order.
              _songInfoEntity = new SongInfoEntity(_tmpId_1);
              final int _tmpStarsCount;
              _tmpStarsCount = _cursor.getInt(_cursorIndexOfStarsCount);
              _songInfoEntity.setStarsCount(_tmpStarsCount);
              final boolean _tmpIsUnlocked;
              final int _tmp_3;
              // In this query a song kept through is_unlocked = 1 reads true here.
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnlocked);
              _tmpIsUnlocked = _tmp_3 != 0;
              _songInfoEntity.setUnlocked(_tmpIsUnlocked);
              final boolean _tmpIsPlayedInOrdinaryFlow;
              final int _tmp_4;
              // The is_played column feeds setPlayedInOrdinaryFlow; the NOT played filter removes
              // rows storing 1, so a 1 never reaches this read in this query.
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsPlayed);
              _tmpIsPlayedInOrdinaryFlow = _tmp_4 != 0;
              _songInfoEntity.setPlayedInOrdinaryFlow(_tmpIsPlayedInOrdinaryFlow);
              final boolean _tmpIsPlayedInFirstFlow;
              final int _tmp_5;
              // Likewise is_played_in_first_flow is never 1 for a row this query returns.
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsPlayedInFirstFlow);
              _tmpIsPlayedInFirstFlow = _tmp_5 != 0;
              _songInfoEntity.setPlayedInFirstFlow(_tmpIsPlayedInFirstFlow);
              final int _tmpBestScore;
              // Both scores are read with getInt and no null test; the progress adapter above
              // always writes numbers to these columns, so values written through it read back
              // unchanged.
              _tmpBestScore = _cursor.getInt(_cursorIndexOfBestScore);
              _songInfoEntity.setBestScore(_tmpBestScore);
              final int _tmpMaxScore;
              _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
              _songInfoEntity.setMaxScore(_tmpMaxScore);
            }
            // Song goes in through the public songEntity field and progress through
            // setSongInfoEntity; either half may be null independently.
            _result = new SongWithInfoEntity();
            _result.songEntity = _songEntity;
            _result.setSongInfoEntity(_songInfoEntity);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // close() and release() in finally run whether mapping succeeded or threw, freeing the
          // cursor and returning the pooled query.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Lists the id of every song with is_deleted = 0, including songs not linked to any category, in
   * SQLite's scan order.
   */
  @Override
  public Object getSongIds(final Continuation<? super List<Integer>> continuation) {
    // A single-table query: no join and no category test, so each songs row contributes one id.
    final String _sql = "SELECT id FROM songs WHERE is_deleted = 0";
    // No arguments to bind, so the statement is acquired with zero slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presized from the row count so adding never resizes the list.
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Integer _item;
            // A NULL id is kept as a null element rather than skipped, so the list size always
            // equals the row count.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getInt(0);
            }
            _result.add(_item);
          }
          // An empty table gives an empty list, not null.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Empties the songs table in one transaction; song_infos and categories_songs keep their rows,
   * which the song-filtered queries then ignore.
   */
  @Override
  public Object clearSongs(final Continuation<? super Unit> continuation) {
    // true runs the block on Room's transaction dispatcher; the begin and end calls inside decide
    // what is committed.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before __db.beginTransaction() and handed back in finally after __db.endTransaction(), even
        // when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSongs.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete() returns the number of deleted rows; the count is discarded and
          // the caller only learns whether the call completed or threw.
          _stmt.executeUpdateDelete();
          // __db.setTransactionSuccessful() is the last step inside try, so it is skipped when _stmt.executeUpdateDelete() throws; __db.endTransaction()
          // in finally runs either way.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // release() marks the shared DELETE free again, so the next clearSongs call reuses the
          // same compiled statement instead of building another.
          __preparedStmtOfDeleteSongs.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Upserts songs in one transaction: a list of 10 where 4 collide with existing keys leaves 6 new
   * rows and 4 replaced rows.
   */
  @Override
  public Object insertSongs(final List<SongEntity> songs, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // A failure on any element rolls back every row already written by this call, so the table
        // shows either the whole list or none of it.
        __db.beginTransaction();
        try {
          // If this throws, __db.setTransactionSuccessful() below is skipped and __db.endTransaction() still runs. The same e, z, i
          // bracket wraps the whole list, not each row.
          __insertionAdapterOfSongEntity.insert(songs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Looks up one song by id with its progress row, applying none of the is_deleted or category
   * filters, so deleted and unlinked songs are returned too.
   */
  @Override
  public Object getSongWithInfoById(final int id,
      final Continuation<? super SongWithInfoEntity> continuation) {
    // songs is the left table: a song without progress still comes back with a null
    // SongInfoEntity, and an id with no song row gives an empty cursor and a null result.
    final String _sql = "SELECT * FROM songs LEFT JOIN song_infos ON song_infos.song_info_id = songs.id WHERE id = ? LIMIT 1";
    // Room reserves one argument slot, filled just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for the only placeholder.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SongWithInfoEntity>() {
      @Override
      public SongWithInfoEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOriginalSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_record_id");
          final int _cursorIndexOfMidiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "midi");
          final int _cursorIndexOfPreListenMidiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_midi");
          final int _cursorIndexOfMp3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3_url");
          final int _cursorIndexOfPreListenMp3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_listen_mp3_url");
          final int _cursorIndexOfPreviewImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_img");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "song_type");
          final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_type");
          final int _cursorIndexOfLockValue = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_value");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfIsOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_original");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfSongSearchKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "song_search_keywords");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "song_info_id");
          final int _cursorIndexOfStarsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stars_count");
          final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
          final int _cursorIndexOfIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_played");
          final int _cursorIndexOfIsPlayedInFirstFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_played_in_first_flow");
          final int _cursorIndexOfBestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "best_score");
          final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndexOrThrow(_cursor, "max_score");
          final SongWithInfoEntity _result;
          // An empty cursor means no song has this id, and the method returns null rather than a
          // pair of nulls.
          if(_cursor.moveToFirst()) {
            final SongEntity _songEntity;
            // The returned row satisfies id = ?, so id is non-NULL and this all-NULL test fails;
            // the song half is therefore always built, and _tmpId always equals the id argument.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOriginalSongId) && _cursor.isNull(_cursorIndexOfMidiUrl) && _cursor.isNull(_cursorIndexOfPreListenMidiUrl) && _cursor.isNull(_cursorIndexOfMp3Url) && _cursor.isNull(_cursorIndexOfPreListenMp3Url) && _cursor.isNull(_cursorIndexOfPreviewImageUrl) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAuthor) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfLockType) && _cursor.isNull(_cursorIndexOfLockValue) && _cursor.isNull(_cursorIndexOfIsNew) && _cursor.isNull(_cursorIndexOfIsOriginal) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfSongSearchKeywords)) {
              _songEntity = null;
            } else {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final Integer _tmpOriginalSongId;
              // original_record_id keeps NULL as a null Integer, so a song without that value
              // reads back with null rather than 0.
              if (_cursor.isNull(_cursorIndexOfOriginalSongId)) {
                _tmpOriginalSongId = null;
              } else {
                _tmpOriginalSongId = _cursor.getInt(_cursorIndexOfOriginalSongId);
              }
              final String _tmpMidiUrl;
              if (_cursor.isNull(_cursorIndexOfMidiUrl)) {
                _tmpMidiUrl = null;
              } else {
                _tmpMidiUrl = _cursor.getString(_cursorIndexOfMidiUrl);
              }
              final String _tmpPreListenMidiUrl;
              if (_cursor.isNull(_cursorIndexOfPreListenMidiUrl)) {
                _tmpPreListenMidiUrl = null;
              } else {
                _tmpPreListenMidiUrl = _cursor.getString(_cursorIndexOfPreListenMidiUrl);
              }
              final String _tmpMp3Url;
              if (_cursor.isNull(_cursorIndexOfMp3Url)) {
                _tmpMp3Url = null;
              } else {
                _tmpMp3Url = _cursor.getString(_cursorIndexOfMp3Url);
              }
              final String _tmpPreListenMp3Url;
              if (_cursor.isNull(_cursorIndexOfPreListenMp3Url)) {
                _tmpPreListenMp3Url = null;
              } else {
                _tmpPreListenMp3Url = _cursor.getString(_cursorIndexOfPreListenMp3Url);
              }
              final String _tmpPreviewImageUrl;
              if (_cursor.isNull(_cursorIndexOfPreviewImageUrl)) {
                _tmpPreviewImageUrl = null;
              } else {
                _tmpPreviewImageUrl = _cursor.getString(_cursorIndexOfPreviewImageUrl);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpAuthor;
              if (_cursor.isNull(_cursorIndexOfAuthor)) {
                _tmpAuthor = null;
              } else {
                _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
              }
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final String _tmpLockType;
              // This query applies no lock filter, so any stored lock_type, including NULL, can
              // appear here.
              if (_cursor.isNull(_cursorIndexOfLockType)) {
                _tmpLockType = null;
              } else {
                _tmpLockType = _cursor.getString(_cursorIndexOfLockType);
              }
              final String _tmpLockValue;
              if (_cursor.isNull(_cursorIndexOfLockValue)) {
                _tmpLockValue = null;
              } else {
                _tmpLockValue = _cursor.getString(_cursorIndexOfLockValue);
              }
              final boolean _tmpIsNew;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsNew);
              _tmpIsNew = _tmp != 0;
              final boolean _tmpIsOriginal;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsOriginal);
              _tmpIsOriginal = _tmp_1 != 0;
              final boolean _tmpIsDeleted;
              final int _tmp_2;
              // Without an is_deleted filter this flag may read true here, unlike the filtered
              // queries, where it is always false.
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIsDeleted = _tmp_2 != 0;
              _songEntity = new SongEntity(_tmpId,_tmpOriginalSongId,_tmpMidiUrl,_tmpPreListenMidiUrl,_tmpMp3Url,_tmpPreListenMp3Url,_tmpPreviewImageUrl,_tmpName,_tmpAuthor,_tmpType,_tmpLockType,_tmpLockValue,_tmpIsNew,_tmpIsOriginal,_tmpIsDeleted);
              final String _tmpSongSearchKeywords;
              if (_cursor.isNull(_cursorIndexOfSongSearchKeywords)) {
                _tmpSongSearchKeywords = null;
              } else {
                _tmpSongSearchKeywords = _cursor.getString(_cursorIndexOfSongSearchKeywords);
              }
              _songEntity.setSongSearchKeywords(_tmpSongSearchKeywords);
            }
            final SongInfoEntity _songInfoEntity;
            // A song with no row in song_infos gives NULL in all seven progress columns, so it
            // comes back with its progress half null.
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfStarsCount) && _cursor.isNull(_cursorIndexOfIsUnlocked) && _cursor.isNull(_cursorIndexOfIsPlayed) && _cursor.isNull(_cursorIndexOfIsPlayedInFirstFlow) && _cursor.isNull(_cursorIndexOfBestScore) && _cursor.isNull(_cursorIndexOfMaxScore)) {
              _songInfoEntity = null;
            } else {
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
              // The progress id equals the song id by the join condition song_infos.song_info_id =
              // songs.id, and so equals the argument too.
              _songInfoEntity = new SongInfoEntity(_tmpId_1);
              final int _tmpStarsCount;
              _tmpStarsCount = _cursor.getInt(_cursorIndexOfStarsCount);
              _songInfoEntity.setStarsCount(_tmpStarsCount);
              final boolean _tmpIsUnlocked;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnlocked);
              _tmpIsUnlocked = _tmp_3 != 0;
              _songInfoEntity.setUnlocked(_tmpIsUnlocked);
              final boolean _tmpIsPlayedInOrdinaryFlow;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsPlayed);
              _tmpIsPlayedInOrdinaryFlow = _tmp_4 != 0;
              _songInfoEntity.setPlayedInOrdinaryFlow(_tmpIsPlayedInOrdinaryFlow);
              final boolean _tmpIsPlayedInFirstFlow;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsPlayedInFirstFlow);
              _tmpIsPlayedInFirstFlow = _tmp_5 != 0;
              _songInfoEntity.setPlayedInFirstFlow(_tmpIsPlayedInFirstFlow);
              final int _tmpBestScore;
              _tmpBestScore = _cursor.getInt(_cursorIndexOfBestScore);
              _songInfoEntity.setBestScore(_tmpBestScore);
              final int _tmpMaxScore;
              _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
              _songInfoEntity.setMaxScore(_tmpMaxScore);
            }
            _result = new SongWithInfoEntity();
            _result.songEntity = _songEntity;
            _result.setSongInfoEntity(_songInfoEntity);
          } else {
            _result = null;
          }
          // The pair, or null when no song had the id.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Same lookup by id as getSongWithInfoById, but keeps only a song with is_deleted = 0 that
   * appears in categories_songs; for a deleted song this returns null while the other method still
   * returns it.
   */
  @Override
  public Object getSongWithInfoByIdAlt(final int id,
      final Continuation<? super SongWithInfoEntity> continuation) {
    // If the id exists but is deleted or unlinked, the WHERE clause removes it, the cursor is
    // empty and the result is null.
    final String _sql = "SELECT * FROM songs LEFT JOIN song_infos ON song_infos.song_info_id = songs.id WHERE is_deleted = 0 AND id IN (SELECT categories_songs.song_id FROM categories_songs) AND id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // One bound value for the one placeholder reserved by acquire(_sql, 1).
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SongWithInfoEntity>() {
      @Override
      public SongWithInfoEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOriginalSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_record_id");
          final int _cursorIndexOfMidiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "midi");
          final int _cursorIndexOfPreListenMidiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_midi");
          final int _cursorIndexOfMp3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3_url");
          final int _cursorIndexOfPreListenMp3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_listen_mp3_url");
          final int _cursorIndexOfPreviewImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_img");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "song_type");
          final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_type");
          final int _cursorIndexOfLockValue = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_value");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfIsOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_original");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfSongSearchKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "song_search_keywords");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "song_info_id");
          final int _cursorIndexOfStarsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stars_count");
          final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
          final int _cursorIndexOfIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_played");
          final int _cursorIndexOfIsPlayedInFirstFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_played_in_first_flow");
          final int _cursorIndexOfBestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "best_score");
          final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndexOrThrow(_cursor, "max_score");
          final SongWithInfoEntity _result;
          // At most one row; its id matches the argument and, with is_deleted = 0, the song half
          // is always built.
          if(_cursor.moveToFirst()) {
            final SongEntity _songEntity;
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOriginalSongId) && _cursor.isNull(_cursorIndexOfMidiUrl) && _cursor.isNull(_cursorIndexOfPreListenMidiUrl) && _cursor.isNull(_cursorIndexOfMp3Url) && _cursor.isNull(_cursorIndexOfPreListenMp3Url) && _cursor.isNull(_cursorIndexOfPreviewImageUrl) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAuthor) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfLockType) && _cursor.isNull(_cursorIndexOfLockValue) && _cursor.isNull(_cursorIndexOfIsNew) && _cursor.isNull(_cursorIndexOfIsOriginal) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfSongSearchKeywords)) {
              _songEntity = null;
            } else {
              final int _tmpId;
              // Equals the id argument, since id = ? is part of the WHERE clause.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final Integer _tmpOriginalSongId;
              if (_cursor.isNull(_cursorIndexOfOriginalSongId)) {
                _tmpOriginalSongId = null;
              } else {
                _tmpOriginalSongId = _cursor.getInt(_cursorIndexOfOriginalSongId);
              }
              final String _tmpMidiUrl;
              if (_cursor.isNull(_cursorIndexOfMidiUrl)) {
                _tmpMidiUrl = null;
              } else {
                _tmpMidiUrl = _cursor.getString(_cursorIndexOfMidiUrl);
              }
              final String _tmpPreListenMidiUrl;
              if (_cursor.isNull(_cursorIndexOfPreListenMidiUrl)) {
                _tmpPreListenMidiUrl = null;
              } else {
                _tmpPreListenMidiUrl = _cursor.getString(_cursorIndexOfPreListenMidiUrl);
              }
              final String _tmpMp3Url;
              if (_cursor.isNull(_cursorIndexOfMp3Url)) {
                _tmpMp3Url = null;
              } else {
                _tmpMp3Url = _cursor.getString(_cursorIndexOfMp3Url);
              }
              final String _tmpPreListenMp3Url;
              if (_cursor.isNull(_cursorIndexOfPreListenMp3Url)) {
                _tmpPreListenMp3Url = null;
              } else {
                _tmpPreListenMp3Url = _cursor.getString(_cursorIndexOfPreListenMp3Url);
              }
              final String _tmpPreviewImageUrl;
              if (_cursor.isNull(_cursorIndexOfPreviewImageUrl)) {
                _tmpPreviewImageUrl = null;
              } else {
                _tmpPreviewImageUrl = _cursor.getString(_cursorIndexOfPreviewImageUrl);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpAuthor;
              if (_cursor.isNull(_cursorIndexOfAuthor)) {
                _tmpAuthor = null;
              } else {
                _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
              }
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final String _tmpLockType;
              if (_cursor.isNull(_cursorIndexOfLockType)) {
                _tmpLockType = null;
              } else {
                _tmpLockType = _cursor.getString(_cursorIndexOfLockType);
              }
              final String _tmpLockValue;
              if (_cursor.isNull(_cursorIndexOfLockValue)) {
                _tmpLockValue = null;
              } else {
                _tmpLockValue = _cursor.getString(_cursorIndexOfLockValue);
              }
              final boolean _tmpIsNew;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsNew);
              _tmpIsNew = _tmp != 0;
              final boolean _tmpIsOriginal;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsOriginal);
              _tmpIsOriginal = _tmp_1 != 0;
              final boolean _tmpIsDeleted;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
              // is_deleted = 0 is part of the WHERE clause, so this flag always reads false for
              // the returned song.
              _tmpIsDeleted = _tmp_2 != 0;
              _songEntity = new SongEntity(_tmpId,_tmpOriginalSongId,_tmpMidiUrl,_tmpPreListenMidiUrl,_tmpMp3Url,_tmpPreListenMp3Url,_tmpPreviewImageUrl,_tmpName,_tmpAuthor,_tmpType,_tmpLockType,_tmpLockValue,_tmpIsNew,_tmpIsOriginal,_tmpIsDeleted);
              final String _tmpSongSearchKeywords;
              if (_cursor.isNull(_cursorIndexOfSongSearchKeywords)) {
                _tmpSongSearchKeywords = null;
              } else {
                _tmpSongSearchKeywords = _cursor.getString(_cursorIndexOfSongSearchKeywords);
              }
              _songEntity.setSongSearchKeywords(_tmpSongSearchKeywords);
            }
            final SongInfoEntity _songInfoEntity;
            // The progress half is null when the song has no song_infos row; a row holding stars 0
            // and unplayed flags is still a row and builds an object.
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfStarsCount) && _cursor.isNull(_cursorIndexOfIsUnlocked) && _cursor.isNull(_cursorIndexOfIsPlayed) && _cursor.isNull(_cursorIndexOfIsPlayedInFirstFlow) && _cursor.isNull(_cursorIndexOfBestScore) && _cursor.isNull(_cursorIndexOfMaxScore)) {
              _songInfoEntity = null;
            } else {
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
              // By the join condition this id equals the song's id, hence the argument as well.
              _songInfoEntity = new SongInfoEntity(_tmpId_1);
              final int _tmpStarsCount;
              _tmpStarsCount = _cursor.getInt(_cursorIndexOfStarsCount);
              _songInfoEntity.setStarsCount(_tmpStarsCount);
              final boolean _tmpIsUnlocked;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnlocked);
              _tmpIsUnlocked = _tmp_3 != 0;
              _songInfoEntity.setUnlocked(_tmpIsUnlocked);
              final boolean _tmpIsPlayedInOrdinaryFlow;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsPlayed);
              _tmpIsPlayedInOrdinaryFlow = _tmp_4 != 0;
              _songInfoEntity.setPlayedInOrdinaryFlow(_tmpIsPlayedInOrdinaryFlow);
              final boolean _tmpIsPlayedInFirstFlow;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsPlayedInFirstFlow);
              _tmpIsPlayedInFirstFlow = _tmp_5 != 0;
              _songInfoEntity.setPlayedInFirstFlow(_tmpIsPlayedInFirstFlow);
              final int _tmpBestScore;
              _tmpBestScore = _cursor.getInt(_cursorIndexOfBestScore);
              _songInfoEntity.setBestScore(_tmpBestScore);
              final int _tmpMaxScore;
              _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
              _songInfoEntity.setMaxScore(_tmpMaxScore);
            }
            _result = new SongWithInfoEntity();
            _result.songEntity = _songEntity;
            _result.setSongInfoEntity(_songInfoEntity);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Lists progress rows played in either flow, each paired with its live, categorised song;
   * progress is read first because song_infos is the left table.
   */
  @Override
  public Object getAllSongsWithInfo(final Continuation<? super List<SongWithInfoEntity>> continuation
      ) {
    // The played test needs a non-NULL progress column and is_deleted = 0 needs a non-NULL song
    // column, so every element carries both halves. A row with is_played 0 and
    // is_played_in_first_flow 1 is kept; one with both 0 is not.
    final String _sql = "SELECT * FROM song_infos LEFT JOIN songs ON song_infos.song_info_id = songs.id WHERE is_deleted = 0 AND id IN (SELECT categories_songs.song_id FROM categories_songs) AND ((is_played IS NOT NULL AND is_played = 1) OR (is_played_in_first_flow IS NOT NULL AND is_played_in_first_flow = 1))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A fresh signal per call; each call owns its own query object and signal.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SongWithInfoEntity>>() {
      @Override
      public List<SongWithInfoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are fetched progress-first to match the SQL: _cursorIndexOfId is song_info_id
          // here and _cursorIndexOfId_1 is the song's id, the reverse of the songs-first readers.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "song_info_id");
          final int _cursorIndexOfStarsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stars_count");
          final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
          final int _cursorIndexOfIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_played");
          final int _cursorIndexOfIsPlayedInFirstFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_played_in_first_flow");
          final int _cursorIndexOfBestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "best_score");
          final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndexOrThrow(_cursor, "max_score");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOriginalSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_record_id");
          final int _cursorIndexOfMidiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "midi");
          final int _cursorIndexOfPreListenMidiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_midi");
          final int _cursorIndexOfMp3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3_url");
          final int _cursorIndexOfPreListenMp3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_listen_mp3_url");
          final int _cursorIndexOfPreviewImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_img");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "song_type");
          final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_type");
          final int _cursorIndexOfLockValue = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_value");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfIsOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_original");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfSongSearchKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "song_search_keywords");
          // One pair per row, so the list size matches getSongsCountAlt() run against the same
          // data.
          final List<SongWithInfoEntity> _result = new ArrayList<SongWithInfoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SongInfoEntity _item;
            // song_infos is the left table, so song_info_id is non-NULL on every row and this
            // branch always builds the progress object.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfStarsCount) && _cursor.isNull(_cursorIndexOfIsUnlocked) && _cursor.isNull(_cursorIndexOfIsPlayed) && _cursor.isNull(_cursorIndexOfIsPlayedInFirstFlow) && _cursor.isNull(_cursorIndexOfBestScore) && _cursor.isNull(_cursorIndexOfMaxScore)) {
              _item = null;
            } else {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              // The progress object is created from song_info_id, which the join made equal to the
              // song id read further down.
              _item = new SongInfoEntity(_tmpId);
              final int _tmpStarsCount;
              _tmpStarsCount = _cursor.getInt(_cursorIndexOfStarsCount);
              _item.setStarsCount(_tmpStarsCount);
              final boolean _tmpIsUnlocked;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsUnlocked);
              _tmpIsUnlocked = _tmp != 0;
              _item.setUnlocked(_tmpIsUnlocked);
              final boolean _tmpIsPlayedInOrdinaryFlow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsPlayed);
              _tmpIsPlayedInOrdinaryFlow = _tmp_1 != 0;
              _item.setPlayedInOrdinaryFlow(_tmpIsPlayedInOrdinaryFlow);
              final boolean _tmpIsPlayedInFirstFlow;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsPlayedInFirstFlow);
              _tmpIsPlayedInFirstFlow = _tmp_2 != 0;
              _item.setPlayedInFirstFlow(_tmpIsPlayedInFirstFlow);
              final int _tmpBestScore;
              _tmpBestScore = _cursor.getInt(_cursorIndexOfBestScore);
              _item.setBestScore(_tmpBestScore);
              final int _tmpMaxScore;
              _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
              _item.setMaxScore(_tmpMaxScore);
            }
            final SongEntity _item_1;
            // is_deleted = 0 holds for every row, so this branch always builds the song as well.
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfOriginalSongId) && _cursor.isNull(_cursorIndexOfMidiUrl) && _cursor.isNull(_cursorIndexOfPreListenMidiUrl) && _cursor.isNull(_cursorIndexOfMp3Url) && _cursor.isNull(_cursorIndexOfPreListenMp3Url) && _cursor.isNull(_cursorIndexOfPreviewImageUrl) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAuthor) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfLockType) && _cursor.isNull(_cursorIndexOfLockValue) && _cursor.isNull(_cursorIndexOfIsNew) && _cursor.isNull(_cursorIndexOfIsOriginal) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfSongSearchKeywords)) {
              _item_1 = null;
            } else {
              final int _tmpId_1;
              // Equals the progress row's song_info_id by the join condition.
              _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
              final Integer _tmpOriginalSongId;
              if (_cursor.isNull(_cursorIndexOfOriginalSongId)) {
                _tmpOriginalSongId = null;
              } else {
                _tmpOriginalSongId = _cursor.getInt(_cursorIndexOfOriginalSongId);
              }
              final String _tmpMidiUrl;
              if (_cursor.isNull(_cursorIndexOfMidiUrl)) {
                _tmpMidiUrl = null;
              } else {
                _tmpMidiUrl = _cursor.getString(_cursorIndexOfMidiUrl);
              }
              final String _tmpPreListenMidiUrl;
              if (_cursor.isNull(_cursorIndexOfPreListenMidiUrl)) {
                _tmpPreListenMidiUrl = null;
              } else {
                _tmpPreListenMidiUrl = _cursor.getString(_cursorIndexOfPreListenMidiUrl);
              }
              final String _tmpMp3Url;
              if (_cursor.isNull(_cursorIndexOfMp3Url)) {
                _tmpMp3Url = null;
              } else {
                _tmpMp3Url = _cursor.getString(_cursorIndexOfMp3Url);
              }
              final String _tmpPreListenMp3Url;
              if (_cursor.isNull(_cursorIndexOfPreListenMp3Url)) {
                _tmpPreListenMp3Url = null;
              } else {
                _tmpPreListenMp3Url = _cursor.getString(_cursorIndexOfPreListenMp3Url);
              }
              final String _tmpPreviewImageUrl;
              if (_cursor.isNull(_cursorIndexOfPreviewImageUrl)) {
                _tmpPreviewImageUrl = null;
              } else {
                _tmpPreviewImageUrl = _cursor.getString(_cursorIndexOfPreviewImageUrl);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpAuthor;
              if (_cursor.isNull(_cursorIndexOfAuthor)) {
                _tmpAuthor = null;
              } else {
                _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
              }
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final String _tmpLockType;
              if (_cursor.isNull(_cursorIndexOfLockType)) {
                _tmpLockType = null;
              } else {
                _tmpLockType = _cursor.getString(_cursorIndexOfLockType);
              }
              final String _tmpLockValue;
              if (_cursor.isNull(_cursorIndexOfLockValue)) {
                _tmpLockValue = null;
              } else {
                _tmpLockValue = _cursor.getString(_cursorIndexOfLockValue);
              }
              final boolean _tmpIsNew;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsNew);
              _tmpIsNew = _tmp_3 != 0;
              final boolean _tmpIsOriginal;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsOriginal);
              _tmpIsOriginal = _tmp_4 != 0;
              final boolean _tmpIsDeleted;
              final int _tmp_5;
              // Reads false for every element, because the WHERE clause keeps only is_deleted = 0.
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIsDeleted = _tmp_5 != 0;
              _item_1 = new SongEntity(_tmpId_1,_tmpOriginalSongId,_tmpMidiUrl,_tmpPreListenMidiUrl,_tmpMp3Url,_tmpPreListenMp3Url,_tmpPreviewImageUrl,_tmpName,_tmpAuthor,_tmpType,_tmpLockType,_tmpLockValue,_tmpIsNew,_tmpIsOriginal,_tmpIsDeleted);
              final String _tmpSongSearchKeywords;
              if (_cursor.isNull(_cursorIndexOfSongSearchKeywords)) {
                _tmpSongSearchKeywords = null;
              } else {
                _tmpSongSearchKeywords = _cursor.getString(_cursorIndexOfSongSearchKeywords);
              }
              _item_1.setSongSearchKeywords(_tmpSongSearchKeywords);
            }
            // The progress half is set first and the song second, the reverse of the songs-first
            // readers; the finished pair is the same.
            final SongWithInfoEntity _tmpItem = new SongWithInfoEntity();
            _tmpItem.setSongInfoEntity(_item);
            _tmpItem.songEntity = _item_1;
            _result.add(_tmpItem);
          }
          // One pair per played progress row; an empty result gives an empty list.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Counts the rows getAllSongsWithInfo lists, using the identical FROM and WHERE, so the two
   * agree on the same data.
   */
  @Override
  public Object getSongsCountAlt(final Continuation<? super Integer> continuation) {
    // Example: progress rows with (is_played, is_played_in_first_flow) of (1, 0), (0, 1) and (0,
    // 0) for live categorised songs give 2.
    final String _sql = "SELECT COUNT(*) FROM song_infos LEFT JOIN songs ON song_infos.song_info_id = songs.id WHERE is_deleted = 0 AND id IN (SELECT categories_songs.song_id FROM categories_songs) AND ((is_played IS NOT NULL AND is_played = 1) OR (is_played_in_first_flow IS NOT NULL AND is_played_in_first_flow = 1))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always supplies one row, so this path runs and returns the number, 0 when
          // nothing matched.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns the progress row of every live, categorised song, played or not, mapping only
   * song_infos columns.
   */
  @Override
  public Object getAllSongInfos(final Continuation<? super List<SongInfoEntity>> continuation) {
    // SELECT * also returns all song columns, which are ignored here; progress rows without a song
    // drop out through is_deleted = 0.
    final String _sql = "SELECT * FROM song_infos LEFT JOIN songs ON song_infos.song_info_id = songs.id WHERE is_deleted = 0 AND id IN (SELECT categories_songs.song_id FROM categories_songs)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SongInfoEntity>>() {
      @Override
      public List<SongInfoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the seven song_infos columns are looked up, so extra song columns in the result
          // never affect mapping.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "song_info_id");
          final int _cursorIndexOfStarsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stars_count");
          final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
          final int _cursorIndexOfIsPlayedInOrdinaryFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_played");
          final int _cursorIndexOfIsPlayedInFirstFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_played_in_first_flow");
          final int _cursorIndexOfBestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "best_score");
          final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndexOrThrow(_cursor, "max_score");
          final List<SongInfoEntity> _result = new ArrayList<SongInfoEntity>(_cursor.getCount());
          // No all-NULL test: song_infos is the left table, so each row is a real progress row and
          // is always turned into an object.
          while(_cursor.moveToNext()) {
            final SongInfoEntity _item;
            final int _tmpId;
            // song_info_id is the progress key and, through the join, also the song's id.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item = new SongInfoEntity(_tmpId);
            final int _tmpStarsCount;
            _tmpStarsCount = _cursor.getInt(_cursorIndexOfStarsCount);
            _item.setStarsCount(_tmpStarsCount);
            final boolean _tmpIsUnlocked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUnlocked);
            _tmpIsUnlocked = _tmp != 0;
            _item.setUnlocked(_tmpIsUnlocked);
            final boolean _tmpIsPlayedInOrdinaryFlow;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPlayedInOrdinaryFlow);
            _tmpIsPlayedInOrdinaryFlow = _tmp_1 != 0;
            _item.setPlayedInOrdinaryFlow(_tmpIsPlayedInOrdinaryFlow);
            final boolean _tmpIsPlayedInFirstFlow;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPlayedInFirstFlow);
            _tmpIsPlayedInFirstFlow = _tmp_2 != 0;
            _item.setPlayedInFirstFlow(_tmpIsPlayedInFirstFlow);
            final int _tmpBestScore;
            _tmpBestScore = _cursor.getInt(_cursorIndexOfBestScore);
            _item.setBestScore(_tmpBestScore);
            final int _tmpMaxScore;
            _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
            _item.setMaxScore(_tmpMaxScore);
            // One entity per row: linking a song to more categories never adds rows here, because
            // the category test is an IN subquery rather than a join.
            _result.add(_item);
          }
          // An empty list, not null, when no progress row qualifies.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Upserts progress rows in one transaction through the same INSERT OR REPLACE adapter as
   * updateSongInfos.
   */
  @Override
  public Object insertSongInfos(final List<SongInfoEntity> songInfos,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If this throws, __db.setTransactionSuccessful() below is skipped and __db.endTransaction() in finally still runs.
          __insertionAdapterOfSongInfoEntity.insert(songInfos);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Counts live, categorised songs whether or not they have progress, since songs is the left
   * table.
   */
  @Override
  public Object getSongTotal(final Continuation<? super Integer> continuation) {
    // With 10 live categorised songs, 4 of them having one progress row each, the count is 10, the
    // same number of elements getAllSongs() returns for that data.
    final String _sql = "SELECT COUNT(*) FROM songs LEFT JOIN song_infos ON song_infos.song_info_id = songs.id WHERE is_deleted = 0 AND id IN (SELECT categories_songs.song_id FROM categories_songs)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // One row always comes back, so 0 here means no live categorised song exists.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns one live, categorised song whose lock_type is 'premium' and which is not unlocked, or
   * null when no such song exists.
   */
  @Override
  public Object getFirstAvailablePremiumSong(final Continuation<? super SongWithInfoEntity> continuation) {
    // is_unlocked IS NULL admits premium songs that have no progress row, since the LEFT JOIN
    // leaves is_unlocked NULL and is_unlocked = 0 alone would then be NULL, not true; such a song
    // comes back with a null SongInfoEntity.
    final String _sql = "SELECT * FROM songs LEFT JOIN song_infos ON song_infos.song_info_id = songs.id WHERE is_deleted = 0 AND id IN (SELECT categories_songs.song_id FROM categories_songs) AND lock_type = 'premium' AND (is_unlocked = 0 OR is_unlocked IS NULL) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SongWithInfoEntity>() {
      @Override
      public SongWithInfoEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOriginalSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_record_id");
          final int _cursorIndexOfMidiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "midi");
          final int _cursorIndexOfPreListenMidiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_midi");
          final int _cursorIndexOfMp3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3_url");
          final int _cursorIndexOfPreListenMp3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_listen_mp3_url");
          final int _cursorIndexOfPreviewImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_img");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "song_type");
          final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_type");
          final int _cursorIndexOfLockValue = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_value");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfIsOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_original");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfSongSearchKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "song_search_keywords");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "song_info_id");
          final int _cursorIndexOfStarsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stars_count");
          final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
          final int _cursorIndexOfIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_played");
          final int _cursorIndexOfIsPlayedInFirstFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_played_in_first_flow");
          final int _cursorIndexOfBestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "best_score");
          final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndexOrThrow(_cursor, "max_score");
          final SongWithInfoEntity _result;
          // LIMIT 1 without ORDER BY: when several premium songs are locked, SQLite's scan order
          // decides which one is returned.
          if(_cursor.moveToFirst()) {
            final SongEntity _songEntity;
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOriginalSongId) && _cursor.isNull(_cursorIndexOfMidiUrl) && _cursor.isNull(_cursorIndexOfPreListenMidiUrl) && _cursor.isNull(_cursorIndexOfMp3Url) && _cursor.isNull(_cursorIndexOfPreListenMp3Url) && _cursor.isNull(_cursorIndexOfPreviewImageUrl) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAuthor) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfLockType) && _cursor.isNull(_cursorIndexOfLockValue) && _cursor.isNull(_cursorIndexOfIsNew) && _cursor.isNull(_cursorIndexOfIsOriginal) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfSongSearchKeywords)) {
              _songEntity = null;
            } else {
              final int _tmpId;
              // The premium song's id; its progress row, if any, shares it.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final Integer _tmpOriginalSongId;
              if (_cursor.isNull(_cursorIndexOfOriginalSongId)) {
                _tmpOriginalSongId = null;
              } else {
                _tmpOriginalSongId = _cursor.getInt(_cursorIndexOfOriginalSongId);
              }
              final String _tmpMidiUrl;
              if (_cursor.isNull(_cursorIndexOfMidiUrl)) {
                _tmpMidiUrl = null;
              } else {
                _tmpMidiUrl = _cursor.getString(_cursorIndexOfMidiUrl);
              }
              final String _tmpPreListenMidiUrl;
              if (_cursor.isNull(_cursorIndexOfPreListenMidiUrl)) {
                _tmpPreListenMidiUrl = null;
              } else {
                _tmpPreListenMidiUrl = _cursor.getString(_cursorIndexOfPreListenMidiUrl);
              }
              final String _tmpMp3Url;
              if (_cursor.isNull(_cursorIndexOfMp3Url)) {
                _tmpMp3Url = null;
              } else {
                _tmpMp3Url = _cursor.getString(_cursorIndexOfMp3Url);
              }
              final String _tmpPreListenMp3Url;
              if (_cursor.isNull(_cursorIndexOfPreListenMp3Url)) {
                _tmpPreListenMp3Url = null;
              } else {
                _tmpPreListenMp3Url = _cursor.getString(_cursorIndexOfPreListenMp3Url);
              }
              final String _tmpPreviewImageUrl;
              if (_cursor.isNull(_cursorIndexOfPreviewImageUrl)) {
                _tmpPreviewImageUrl = null;
              } else {
                _tmpPreviewImageUrl = _cursor.getString(_cursorIndexOfPreviewImageUrl);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpAuthor;
              if (_cursor.isNull(_cursorIndexOfAuthor)) {
                _tmpAuthor = null;
              } else {
                _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
              }
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final String _tmpLockType;
              // For the returned song this is always 'premium', the literal matched in the WHERE
              // clause.
              if (_cursor.isNull(_cursorIndexOfLockType)) {
                _tmpLockType = null;
              } else {
                _tmpLockType = _cursor.getString(_cursorIndexOfLockType);
              }
              final String _tmpLockValue;
              if (_cursor.isNull(_cursorIndexOfLockValue)) {
                _tmpLockValue = null;
              } else {
                _tmpLockValue = _cursor.getString(_cursorIndexOfLockValue);
              }
              final boolean _tmpIsNew;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsNew);
              _tmpIsNew = _tmp != 0;
              final boolean _tmpIsOriginal;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsOriginal);
              _tmpIsOriginal = _tmp_1 != 0;
              final boolean _tmpIsDeleted;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIsDeleted = _tmp_2 != 0;
              _songEntity = new SongEntity(_tmpId,_tmpOriginalSongId,_tmpMidiUrl,_tmpPreListenMidiUrl,_tmpMp3Url,_tmpPreListenMp3Url,_tmpPreviewImageUrl,_tmpName,_tmpAuthor,_tmpType,_tmpLockType,_tmpLockValue,_tmpIsNew,_tmpIsOriginal,_tmpIsDeleted);
              final String _tmpSongSearchKeywords;
              if (_cursor.isNull(_cursorIndexOfSongSearchKeywords)) {
                _tmpSongSearchKeywords = null;
              } else {
                _tmpSongSearchKeywords = _cursor.getString(_cursorIndexOfSongSearchKeywords);
              }
              _songEntity.setSongSearchKeywords(_tmpSongSearchKeywords);
            }
            final SongInfoEntity _songInfoEntity;
            // Null here is the expected result for a premium song without a progress row.
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfStarsCount) && _cursor.isNull(_cursorIndexOfIsUnlocked) && _cursor.isNull(_cursorIndexOfIsPlayed) && _cursor.isNull(_cursorIndexOfIsPlayedInFirstFlow) && _cursor.isNull(_cursorIndexOfBestScore) && _cursor.isNull(_cursorIndexOfMaxScore)) {
              _songInfoEntity = null;
            } else {
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
              _songInfoEntity = new SongInfoEntity(_tmpId_1);
              final int _tmpStarsCount;
              _tmpStarsCount = _cursor.getInt(_cursorIndexOfStarsCount);
              _songInfoEntity.setStarsCount(_tmpStarsCount);
              final boolean _tmpIsUnlocked;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnlocked);
              _tmpIsUnlocked = _tmp_3 != 0;
              // A row holding is_unlocked 0 sets false here; is_unlocked 1 never reaches this
              // line, because the WHERE clause excludes it.
              _songInfoEntity.setUnlocked(_tmpIsUnlocked);
              final boolean _tmpIsPlayedInOrdinaryFlow;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsPlayed);
              _tmpIsPlayedInOrdinaryFlow = _tmp_4 != 0;
              _songInfoEntity.setPlayedInOrdinaryFlow(_tmpIsPlayedInOrdinaryFlow);
              final boolean _tmpIsPlayedInFirstFlow;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsPlayedInFirstFlow);
              _tmpIsPlayedInFirstFlow = _tmp_5 != 0;
              _songInfoEntity.setPlayedInFirstFlow(_tmpIsPlayedInFirstFlow);
              final int _tmpBestScore;
              _tmpBestScore = _cursor.getInt(_cursorIndexOfBestScore);
              _songInfoEntity.setBestScore(_tmpBestScore);
              final int _tmpMaxScore;
              _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
              _songInfoEntity.setMaxScore(_tmpMaxScore);
            }
            _result = new SongWithInfoEntity();
            _result.songEntity = _songEntity;
            _result.setSongInfoEntity(_songInfoEntity);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Lists played progress rows as getAllSongsWithInfo does, narrowed to songs that are unlocked or
   * whose lock_type is 'free'.
   */
  @Override
  public Object getSongsWithInfoList(
      final Continuation<? super List<SongWithInfoEntity>> continuation) {
    // A played 'free' song with is_unlocked 0 is kept, and a played 'premium' song with
    // is_unlocked 0 is dropped; both must first be live and categorised. These rows are the played
    // subset of those whose stars getSongCountLegacy sums.
    final String _sql = "SELECT * FROM song_infos LEFT JOIN songs ON song_infos.song_info_id = songs.id WHERE is_deleted = 0 AND id IN (SELECT categories_songs.song_id FROM categories_songs) AND ((is_played IS NOT NULL AND is_played = 1) OR (is_played_in_first_flow IS NOT NULL AND is_played_in_first_flow = 1)) AND (song_infos.is_unlocked = 1 OR songs.lock_type = 'free')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SongWithInfoEntity>>() {
      @Override
      public List<SongWithInfoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Progress columns first again, mirroring song_infos as the left table.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "song_info_id");
          final int _cursorIndexOfStarsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stars_count");
          final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
          final int _cursorIndexOfIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_played");
          final int _cursorIndexOfIsPlayedInFirstFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_played_in_first_flow");
          final int _cursorIndexOfBestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "best_score");
          final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndexOrThrow(_cursor, "max_score");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOriginalSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_record_id");
          final int _cursorIndexOfMidiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "midi");
          final int _cursorIndexOfPreListenMidiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_midi");
          final int _cursorIndexOfMp3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3_url");
          final int _cursorIndexOfPreListenMp3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_listen_mp3_url");
          final int _cursorIndexOfPreviewImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_img");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "song_type");
          final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_type");
          final int _cursorIndexOfLockValue = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_value");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfIsOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_original");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfSongSearchKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "song_search_keywords");
          // Presized from the row count; each row adds one pair.
          final List<SongWithInfoEntity> _result = new ArrayList<SongWithInfoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SongInfoEntity _item;
            // Always built: song_info_id comes from the left table and is non-NULL.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfStarsCount) && _cursor.isNull(_cursorIndexOfIsUnlocked) && _cursor.isNull(_cursorIndexOfIsPlayed) && _cursor.isNull(_cursorIndexOfIsPlayedInFirstFlow) && _cursor.isNull(_cursorIndexOfBestScore) && _cursor.isNull(_cursorIndexOfMaxScore)) {
              _item = null;
            } else {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _item = new SongInfoEntity(_tmpId);
              final int _tmpStarsCount;
              _tmpStarsCount = _cursor.getInt(_cursorIndexOfStarsCount);
              _item.setStarsCount(_tmpStarsCount);
              final boolean _tmpIsUnlocked;
              final int _tmp;
              // A row kept through lock_type 'free' may read false here; one kept through
              // is_unlocked = 1 reads true.
              _tmp = _cursor.getInt(_cursorIndexOfIsUnlocked);
              _tmpIsUnlocked = _tmp != 0;
              _item.setUnlocked(_tmpIsUnlocked);
              final boolean _tmpIsPlayedInOrdinaryFlow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsPlayed);
              _tmpIsPlayedInOrdinaryFlow = _tmp_1 != 0;
              _item.setPlayedInOrdinaryFlow(_tmpIsPlayedInOrdinaryFlow);
              final boolean _tmpIsPlayedInFirstFlow;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsPlayedInFirstFlow);
              _tmpIsPlayedInFirstFlow = _tmp_2 != 0;
              _item.setPlayedInFirstFlow(_tmpIsPlayedInFirstFlow);
              final int _tmpBestScore;
              _tmpBestScore = _cursor.getInt(_cursorIndexOfBestScore);
              _item.setBestScore(_tmpBestScore);
              final int _tmpMaxScore;
              _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
              _item.setMaxScore(_tmpMaxScore);
            }
            final SongEntity _item_1;
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfOriginalSongId) && _cursor.isNull(_cursorIndexOfMidiUrl) && _cursor.isNull(_cursorIndexOfPreListenMidiUrl) && _cursor.isNull(_cursorIndexOfMp3Url) && _cursor.isNull(_cursorIndexOfPreListenMp3Url) && _cursor.isNull(_cursorIndexOfPreviewImageUrl) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAuthor) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfLockType) && _cursor.isNull(_cursorIndexOfLockValue) && _cursor.isNull(_cursorIndexOfIsNew) && _cursor.isNull(_cursorIndexOfIsOriginal) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfSongSearchKeywords)) {
              _item_1 = null;
            } else {
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
              final Integer _tmpOriginalSongId;
              if (_cursor.isNull(_cursorIndexOfOriginalSongId)) {
                _tmpOriginalSongId = null;
              } else {
                _tmpOriginalSongId = _cursor.getInt(_cursorIndexOfOriginalSongId);
              }
              final String _tmpMidiUrl;
              if (_cursor.isNull(_cursorIndexOfMidiUrl)) {
                _tmpMidiUrl = null;
              } else {
                _tmpMidiUrl = _cursor.getString(_cursorIndexOfMidiUrl);
              }
              final String _tmpPreListenMidiUrl;
              if (_cursor.isNull(_cursorIndexOfPreListenMidiUrl)) {
                _tmpPreListenMidiUrl = null;
              } else {
                _tmpPreListenMidiUrl = _cursor.getString(_cursorIndexOfPreListenMidiUrl);
              }
              final String _tmpMp3Url;
              if (_cursor.isNull(_cursorIndexOfMp3Url)) {
                _tmpMp3Url = null;
              } else {
                _tmpMp3Url = _cursor.getString(_cursorIndexOfMp3Url);
              }
              final String _tmpPreListenMp3Url;
              if (_cursor.isNull(_cursorIndexOfPreListenMp3Url)) {
                _tmpPreListenMp3Url = null;
              } else {
                _tmpPreListenMp3Url = _cursor.getString(_cursorIndexOfPreListenMp3Url);
              }
              final String _tmpPreviewImageUrl;
              if (_cursor.isNull(_cursorIndexOfPreviewImageUrl)) {
                _tmpPreviewImageUrl = null;
              } else {
                _tmpPreviewImageUrl = _cursor.getString(_cursorIndexOfPreviewImageUrl);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpAuthor;
              if (_cursor.isNull(_cursorIndexOfAuthor)) {
                _tmpAuthor = null;
              } else {
                _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
              }
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final String _tmpLockType;
              // For each element, either this lock type is 'free' or the progress half reads
              // unlocked true.
              if (_cursor.isNull(_cursorIndexOfLockType)) {
                _tmpLockType = null;
              } else {
                _tmpLockType = _cursor.getString(_cursorIndexOfLockType);
              }
              final String _tmpLockValue;
              if (_cursor.isNull(_cursorIndexOfLockValue)) {
                _tmpLockValue = null;
              } else {
                _tmpLockValue = _cursor.getString(_cursorIndexOfLockValue);
              }
              final boolean _tmpIsNew;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsNew);
              _tmpIsNew = _tmp_3 != 0;
              final boolean _tmpIsOriginal;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsOriginal);
              _tmpIsOriginal = _tmp_4 != 0;
              final boolean _tmpIsDeleted;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIsDeleted = _tmp_5 != 0;
              _item_1 = new SongEntity(_tmpId_1,_tmpOriginalSongId,_tmpMidiUrl,_tmpPreListenMidiUrl,_tmpMp3Url,_tmpPreListenMp3Url,_tmpPreviewImageUrl,_tmpName,_tmpAuthor,_tmpType,_tmpLockType,_tmpLockValue,_tmpIsNew,_tmpIsOriginal,_tmpIsDeleted);
              final String _tmpSongSearchKeywords;
              if (_cursor.isNull(_cursorIndexOfSongSearchKeywords)) {
                _tmpSongSearchKeywords = null;
              } else {
                _tmpSongSearchKeywords = _cursor.getString(_cursorIndexOfSongSearchKeywords);
              }
              _item_1.setSongSearchKeywords(_tmpSongSearchKeywords);
            }
            // Both halves are filled for every element, for the same reasons as in
            // getAllSongsWithInfo.
            final SongWithInfoEntity _tmpItem = new SongWithInfoEntity();
            _tmpItem.setSongInfoEntity(_item);
            _tmpItem.songEntity = _item_1;
            _result.add(_tmpItem);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Finds the first link, by ascending position, after a given link, skipping songs whose
   * lock_type is listed in excludeSongsTypes; returns null when none follows.
   */
  @Override
  public Object getSongsInRange(final int endSongId, final int startSongId,
      final List<String> excludeSongsTypes, final Continuation<? super CategorySongJoin> continuation
      ) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // The scalar subquery fetches the position of the link identified by placeholders 1 and 2; the
    // outer query then wants a strictly greater position in any category, so with positions 2, 3
    // and 5 and a start at 2 the link at 3 wins unless its type is excluded. If the subquery
    // matches several rows, SQLite uses the first.
    _stringBuilder.append("SELECT * FROM categories_songs LEFT JOIN songs ON categories_songs.song_id = songs.id WHERE is_deleted = 0 AND id IN (SELECT categories_songs.song_id FROM categories_songs) AND position > (SELECT position FROM categories_songs LEFT JOIN songs ON categories_songs.song_id = songs.id WHERE is_deleted = 0 AND id IN (SELECT categories_songs.song_id FROM categories_songs) AND category_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND song_id = ");
    _stringBuilder.append("?");
    // A song with NULL lock_type is skipped whenever the list is non-empty, because NULL NOT IN a
    // non-empty list is NULL, not true.
    _stringBuilder.append(") AND lock_type NOT IN (");
    // Exclusions start at placeholder 3; two types yield 'NOT IN (?,?)' filled from indexes 3 and
    // 4.
    final int _argsSize = excludeSongsTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _argsSize);
    _stringBuilder.append(") ORDER BY position ASC LIMIT 1");
    final String _sql = _stringBuilder.toString();
    // Two fixed arguments come before the list, so the query holds 2 + list size slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2 + _argsSize);
    int _argIndex = 1;
    // startSongId fills placeholder 1, the category_id test, and endSongId fills placeholder 2,
    // the song_id test; the subquery therefore finds the link in category startSongId for song
    // endSongId.
    _statement.bindLong(_argIndex, startSongId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endSongId);
    _argIndex = 3;
    // A null element makes NOT IN yield NULL for any lock_type not equal to another element, so no
    // row passes and the method returns null.
    for (String _item : excludeSongsTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Resumes the caller with the next link or null.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CategorySongJoin>() {
      @Override
      public CategorySongJoin call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "song_id");
          final CategorySongJoin _result;
          // If no link matched the subquery, position > NULL is never true, the cursor is empty
          // and the result is null.
          if(_cursor.moveToFirst()) {
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final int _tmpSongId;
            _tmpSongId = _cursor.getInt(_cursorIndexOfSongId);
            // Only position, category_id and song_id are mapped; the song columns from SELECT *
            // are left unread.
            _result = new CategorySongJoin(_tmpPosition,_tmpCategoryId,_tmpSongId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns the live, categorised songs among ids whose lock_type is not excluded and which are
   * unplayed in both flows, each paired with its progress or null.
   */
  @Override
  public Object getSongsWithInfoByIds(final Set<Integer> ids, final List<String> excludeSongsTypes,
      final Continuation<? super List<SongWithInfoEntity>> continuation) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // Ids fill the first IN and types the NOT IN: with ids {4, 9} and one type, placeholders 1 and
    // 2 take the ids and 3 takes the type.
    _stringBuilder.append("SELECT * FROM songs LEFT JOIN song_infos ON song_infos.song_info_id = songs.id WHERE is_deleted = 0 AND id IN (SELECT categories_songs.song_id FROM categories_songs) AND id IN (");
    // An empty set yields 'id IN ()', which matches nothing, so an empty list comes back.
    final int _argsSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _argsSize);
    _stringBuilder.append(") AND lock_type NOT IN (");
    final int _argsSize_1 = excludeSongsTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _argsSize_1);
    _stringBuilder.append(") AND NOT ((is_played IS NOT NULL AND is_played = 1) OR (is_played_in_first_flow IS NOT NULL AND is_played_in_first_flow = 1))");
    final String _sql = _stringBuilder.toString();
    // One slot per id plus one per excluded type.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _argsSize + _argsSize_1);
    int _argIndex = 1;
    // Set iteration order decides which id lands on which placeholder; IN ignores order, so the
    // rows returned do not depend on it.
    for (Integer _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Sets the index to just past the ids, so types always start at 1 + ids.size(), here 3 for two
    // ids.
    _argIndex = 1 + _argsSize;
    for (String _item_1 : excludeSongsTypes) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SongWithInfoEntity>>() {
      @Override
      public List<SongWithInfoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOriginalSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_record_id");
          final int _cursorIndexOfMidiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "midi");
          final int _cursorIndexOfPreListenMidiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_midi");
          final int _cursorIndexOfMp3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3_url");
          final int _cursorIndexOfPreListenMp3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_listen_mp3_url");
          final int _cursorIndexOfPreviewImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_img");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "song_type");
          final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_type");
          final int _cursorIndexOfLockValue = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_value");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfIsOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_original");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfSongSearchKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "song_search_keywords");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "song_info_id");
          final int _cursorIndexOfStarsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stars_count");
          final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
          final int _cursorIndexOfIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_played");
          final int _cursorIndexOfIsPlayedInFirstFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_played_in_first_flow");
          final int _cursorIndexOfBestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "best_score");
          final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndexOrThrow(_cursor, "max_score");
          // No LIMIT and no ORDER BY: every qualifying song is returned, in SQLite's order.
          final List<SongWithInfoEntity> _result = new ArrayList<SongWithInfoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SongEntity _item_2;
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOriginalSongId) && _cursor.isNull(_cursorIndexOfMidiUrl) && _cursor.isNull(_cursorIndexOfPreListenMidiUrl) && _cursor.isNull(_cursorIndexOfMp3Url) && _cursor.isNull(_cursorIndexOfPreListenMp3Url) && _cursor.isNull(_cursorIndexOfPreviewImageUrl) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAuthor) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfLockType) && _cursor.isNull(_cursorIndexOfLockValue) && _cursor.isNull(_cursorIndexOfIsNew) && _cursor.isNull(_cursorIndexOfIsOriginal) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfSongSearchKeywords)) {
              _item_2 = null;
            } else {
              final int _tmpId;
              // Always one of the ids passed in, because of the id IN test.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final Integer _tmpOriginalSongId;
              if (_cursor.isNull(_cursorIndexOfOriginalSongId)) {
                _tmpOriginalSongId = null;
              } else {
                _tmpOriginalSongId = _cursor.getInt(_cursorIndexOfOriginalSongId);
              }
              final String _tmpMidiUrl;
              if (_cursor.isNull(_cursorIndexOfMidiUrl)) {
                _tmpMidiUrl = null;
              } else {
                _tmpMidiUrl = _cursor.getString(_cursorIndexOfMidiUrl);
              }
              final String _tmpPreListenMidiUrl;
              if (_cursor.isNull(_cursorIndexOfPreListenMidiUrl)) {
                _tmpPreListenMidiUrl = null;
              } else {
                _tmpPreListenMidiUrl = _cursor.getString(_cursorIndexOfPreListenMidiUrl);
              }
              final String _tmpMp3Url;
              if (_cursor.isNull(_cursorIndexOfMp3Url)) {
                _tmpMp3Url = null;
              } else {
                _tmpMp3Url = _cursor.getString(_cursorIndexOfMp3Url);
              }
              final String _tmpPreListenMp3Url;
              if (_cursor.isNull(_cursorIndexOfPreListenMp3Url)) {
                _tmpPreListenMp3Url = null;
              } else {
                _tmpPreListenMp3Url = _cursor.getString(_cursorIndexOfPreListenMp3Url);
              }
              final String _tmpPreviewImageUrl;
              if (_cursor.isNull(_cursorIndexOfPreviewImageUrl)) {
                _tmpPreviewImageUrl = null;
              } else {
                _tmpPreviewImageUrl = _cursor.getString(_cursorIndexOfPreviewImageUrl);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpAuthor;
              if (_cursor.isNull(_cursorIndexOfAuthor)) {
                _tmpAuthor = null;
              } else {
                _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
              }
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final String _tmpLockType;
              // Never one of the excluded types, and never NULL while the list is non-empty,
              // because of the NOT IN test.
              if (_cursor.isNull(_cursorIndexOfLockType)) {
                _tmpLockType = null;
              } else {
                _tmpLockType = _cursor.getString(_cursorIndexOfLockType);
              }
              final String _tmpLockValue;
              if (_cursor.isNull(_cursorIndexOfLockValue)) {
                _tmpLockValue = null;
              } else {
                _tmpLockValue = _cursor.getString(_cursorIndexOfLockValue);
              }
              final boolean _tmpIsNew;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsNew);
              _tmpIsNew = _tmp != 0;
              final boolean _tmpIsOriginal;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsOriginal);
              _tmpIsOriginal = _tmp_1 != 0;
              final boolean _tmpIsDeleted;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIsDeleted = _tmp_2 != 0;
              _item_2 = new SongEntity(_tmpId,_tmpOriginalSongId,_tmpMidiUrl,_tmpPreListenMidiUrl,_tmpMp3Url,_tmpPreListenMp3Url,_tmpPreviewImageUrl,_tmpName,_tmpAuthor,_tmpType,_tmpLockType,_tmpLockValue,_tmpIsNew,_tmpIsOriginal,_tmpIsDeleted);
              final String _tmpSongSearchKeywords;
              if (_cursor.isNull(_cursorIndexOfSongSearchKeywords)) {
                _tmpSongSearchKeywords = null;
              } else {
                _tmpSongSearchKeywords = _cursor.getString(_cursorIndexOfSongSearchKeywords);
              }
              _item_2.setSongSearchKeywords(_tmpSongSearchKeywords);
            }
            final SongInfoEntity _item_3;
            // An unplayed song qualifies with or without a progress row; without one, its progress
            // half is null.
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfStarsCount) && _cursor.isNull(_cursorIndexOfIsUnlocked) && _cursor.isNull(_cursorIndexOfIsPlayed) && _cursor.isNull(_cursorIndexOfIsPlayedInFirstFlow) && _cursor.isNull(_cursorIndexOfBestScore) && _cursor.isNull(_cursorIndexOfMaxScore)) {
              _item_3 = null;
            } else {
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
              _item_3 = new SongInfoEntity(_tmpId_1);
              final int _tmpStarsCount;
              _tmpStarsCount = _cursor.getInt(_cursorIndexOfStarsCount);
              _item_3.setStarsCount(_tmpStarsCount);
              final boolean _tmpIsUnlocked;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnlocked);
              _tmpIsUnlocked = _tmp_3 != 0;
              _item_3.setUnlocked(_tmpIsUnlocked);
              final boolean _tmpIsPlayedInOrdinaryFlow;
              final int _tmp_4;
              // For a row with progress, the NOT played filter means is_played is not 1 here.
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsPlayed);
              _tmpIsPlayedInOrdinaryFlow = _tmp_4 != 0;
              _item_3.setPlayedInOrdinaryFlow(_tmpIsPlayedInOrdinaryFlow);
              final boolean _tmpIsPlayedInFirstFlow;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsPlayedInFirstFlow);
              _tmpIsPlayedInFirstFlow = _tmp_5 != 0;
              _item_3.setPlayedInFirstFlow(_tmpIsPlayedInFirstFlow);
              final int _tmpBestScore;
              _tmpBestScore = _cursor.getInt(_cursorIndexOfBestScore);
              _item_3.setBestScore(_tmpBestScore);
              final int _tmpMaxScore;
              _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
              _item_3.setMaxScore(_tmpMaxScore);
            }
            final SongWithInfoEntity _tmpItem_1 = new SongWithInfoEntity();
            _tmpItem_1.songEntity = _item_2;
            _tmpItem_1.setSongInfoEntity(_item_3);
            _result.add(_tmpItem_1);
          }
          // An empty list when nothing qualifies.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns one live, categorised song whose lock_type equals one of names, with no unlocked or
   * played condition.
   */
  @Override
  public Object getSongWithInfoByNames(final List<String> names,
      final Continuation<? super SongWithInfoEntity> continuation) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // Unlike getSongWithInfoByName there is no is_unlocked alternative and no played filter, so a
    // played or locked song is returned as long as its lock_type matches.
    _stringBuilder.append("SELECT * FROM songs LEFT JOIN song_infos ON song_infos.song_info_id = songs.id WHERE is_deleted = 0 AND id IN (SELECT categories_songs.song_id FROM categories_songs) AND lock_type IN (");
    final int _argsSize = names.size();
    StringUtil.appendPlaceholders(_stringBuilder, _argsSize);
    // The closing parenthesis and LIMIT are appended separately, giving '... IN (?,?) LIMIT 1' for
    // two names.
    _stringBuilder.append(") ");
    _stringBuilder.append("LIMIT 1");
    final String _sql = _stringBuilder.toString();
    // One slot per name.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _argsSize);
    int _argIndex = 1;
    // Null names bind NULL and match nothing.
    for (String _item : names) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SongWithInfoEntity>() {
      @Override
      public SongWithInfoEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOriginalSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_record_id");
          final int _cursorIndexOfMidiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "midi");
          final int _cursorIndexOfPreListenMidiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_midi");
          final int _cursorIndexOfMp3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3_url");
          final int _cursorIndexOfPreListenMp3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_listen_mp3_url");
          final int _cursorIndexOfPreviewImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_img");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "song_type");
          final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_type");
          final int _cursorIndexOfLockValue = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_value");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfIsOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_original");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfSongSearchKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "song_search_keywords");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "song_info_id");
          final int _cursorIndexOfStarsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stars_count");
          final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
          final int _cursorIndexOfIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_played");
          final int _cursorIndexOfIsPlayedInFirstFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_played_in_first_flow");
          final int _cursorIndexOfBestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "best_score");
          final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndexOrThrow(_cursor, "max_score");
          final SongWithInfoEntity _result;
          if(_cursor.moveToFirst()) {
            final SongEntity _songEntity;
            // lock_type IN (...) only matches a non-NULL lock_type, so the song half is never
            // all-NULL in this query's rows.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOriginalSongId) && _cursor.isNull(_cursorIndexOfMidiUrl) && _cursor.isNull(_cursorIndexOfPreListenMidiUrl) && _cursor.isNull(_cursorIndexOfMp3Url) && _cursor.isNull(_cursorIndexOfPreListenMp3Url) && _cursor.isNull(_cursorIndexOfPreviewImageUrl) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAuthor) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfLockType) && _cursor.isNull(_cursorIndexOfLockValue) && _cursor.isNull(_cursorIndexOfIsNew) && _cursor.isNull(_cursorIndexOfIsOriginal) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfSongSearchKeywords)) {
              _songEntity = null;
            } else {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final Integer _tmpOriginalSongId;
              if (_cursor.isNull(_cursorIndexOfOriginalSongId)) {
                _tmpOriginalSongId = null;
              } else {
                _tmpOriginalSongId = _cursor.getInt(_cursorIndexOfOriginalSongId);
              }
              final String _tmpMidiUrl;
              if (_cursor.isNull(_cursorIndexOfMidiUrl)) {
                _tmpMidiUrl = null;
              } else {
                _tmpMidiUrl = _cursor.getString(_cursorIndexOfMidiUrl);
              }
              final String _tmpPreListenMidiUrl;
              if (_cursor.isNull(_cursorIndexOfPreListenMidiUrl)) {
                _tmpPreListenMidiUrl = null;
              } else {
                _tmpPreListenMidiUrl = _cursor.getString(_cursorIndexOfPreListenMidiUrl);
              }
              final String _tmpMp3Url;
              if (_cursor.isNull(_cursorIndexOfMp3Url)) {
                _tmpMp3Url = null;
              } else {
                _tmpMp3Url = _cursor.getString(_cursorIndexOfMp3Url);
              }
              final String _tmpPreListenMp3Url;
              if (_cursor.isNull(_cursorIndexOfPreListenMp3Url)) {
                _tmpPreListenMp3Url = null;
              } else {
                _tmpPreListenMp3Url = _cursor.getString(_cursorIndexOfPreListenMp3Url);
              }
              final String _tmpPreviewImageUrl;
              if (_cursor.isNull(_cursorIndexOfPreviewImageUrl)) {
                _tmpPreviewImageUrl = null;
              } else {
                _tmpPreviewImageUrl = _cursor.getString(_cursorIndexOfPreviewImageUrl);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpAuthor;
              if (_cursor.isNull(_cursorIndexOfAuthor)) {
                _tmpAuthor = null;
              } else {
                _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
              }
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final String _tmpLockType;
              // For the returned song this equals one of names, since lock_type IN (...) selected
              // it.
              if (_cursor.isNull(_cursorIndexOfLockType)) {
                _tmpLockType = null;
              } else {
                _tmpLockType = _cursor.getString(_cursorIndexOfLockType);
              }
              final String _tmpLockValue;
              if (_cursor.isNull(_cursorIndexOfLockValue)) {
                _tmpLockValue = null;
              } else {
                _tmpLockValue = _cursor.getString(_cursorIndexOfLockValue);
              }
              final boolean _tmpIsNew;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsNew);
              _tmpIsNew = _tmp != 0;
              final boolean _tmpIsOriginal;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsOriginal);
              _tmpIsOriginal = _tmp_1 != 0;
              final boolean _tmpIsDeleted;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIsDeleted = _tmp_2 != 0;
              _songEntity = new SongEntity(_tmpId,_tmpOriginalSongId,_tmpMidiUrl,_tmpPreListenMidiUrl,_tmpMp3Url,_tmpPreListenMp3Url,_tmpPreviewImageUrl,_tmpName,_tmpAuthor,_tmpType,_tmpLockType,_tmpLockValue,_tmpIsNew,_tmpIsOriginal,_tmpIsDeleted);
              final String _tmpSongSearchKeywords;
              if (_cursor.isNull(_cursorIndexOfSongSearchKeywords)) {
                _tmpSongSearchKeywords = null;
              } else {
                _tmpSongSearchKeywords = _cursor.getString(_cursorIndexOfSongSearchKeywords);
              }
              _songEntity.setSongSearchKeywords(_tmpSongSearchKeywords);
            }
            final SongInfoEntity _songInfoEntity;
            // A song may match by lock_type alone, so it can come back without a progress row and
            // with this half null.
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfStarsCount) && _cursor.isNull(_cursorIndexOfIsUnlocked) && _cursor.isNull(_cursorIndexOfIsPlayed) && _cursor.isNull(_cursorIndexOfIsPlayedInFirstFlow) && _cursor.isNull(_cursorIndexOfBestScore) && _cursor.isNull(_cursorIndexOfMaxScore)) {
              _songInfoEntity = null;
            } else {
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
              _songInfoEntity = new SongInfoEntity(_tmpId_1);
              final int _tmpStarsCount;
              _tmpStarsCount = _cursor.getInt(_cursorIndexOfStarsCount);
              _songInfoEntity.setStarsCount(_tmpStarsCount);
              final boolean _tmpIsUnlocked;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnlocked);
              _tmpIsUnlocked = _tmp_3 != 0;
              // May read true or false, since this query has no unlocked condition.
              _songInfoEntity.setUnlocked(_tmpIsUnlocked);
              final boolean _tmpIsPlayedInOrdinaryFlow;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsPlayed);
              _tmpIsPlayedInOrdinaryFlow = _tmp_4 != 0;
              _songInfoEntity.setPlayedInOrdinaryFlow(_tmpIsPlayedInOrdinaryFlow);
              final boolean _tmpIsPlayedInFirstFlow;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsPlayedInFirstFlow);
              _tmpIsPlayedInFirstFlow = _tmp_5 != 0;
              _songInfoEntity.setPlayedInFirstFlow(_tmpIsPlayedInFirstFlow);
              final int _tmpBestScore;
              _tmpBestScore = _cursor.getInt(_cursorIndexOfBestScore);
              _songInfoEntity.setBestScore(_tmpBestScore);
              final int _tmpMaxScore;
              _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
              _songInfoEntity.setMaxScore(_tmpMaxScore);
            }
            _result = new SongWithInfoEntity();
            _result.songEntity = _songEntity;
            _result.setSongInfoEntity(_songInfoEntity);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns one live, categorised, unplayed song whose lock_type equals one of titles; the strings
   * are compared with lock_type, not with the title column.
   */
  @Override
  public Object getSongWithInfoByTitles(final List<String> titles,
      final Continuation<? super SongWithInfoEntity> continuation) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // Compared with getSongWithInfoByName this drops the is_unlocked alternative, so an unlocked
    // song is returned only if its lock_type is also in the list.
    _stringBuilder.append("SELECT * FROM songs LEFT JOIN song_infos ON song_infos.song_info_id = songs.id WHERE is_deleted = 0 AND id IN (SELECT categories_songs.song_id FROM categories_songs) AND NOT ((is_played IS NOT NULL AND is_played = 1) OR (is_played_in_first_flow IS NOT NULL AND is_played_in_first_flow = 1)) AND lock_type IN (");
    final int _argsSize = titles.size();
    StringUtil.appendPlaceholders(_stringBuilder, _argsSize);
    _stringBuilder.append(") ");
    _stringBuilder.append("LIMIT 1");
    final String _sql = _stringBuilder.toString();
    // One slot per string in titles.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _argsSize);
    int _argIndex = 1;
    // An empty titles list leaves 'IN ()', which matches nothing, so the result is null.
    for (String _item : titles) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SongWithInfoEntity>() {
      @Override
      public SongWithInfoEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOriginalSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_record_id");
          final int _cursorIndexOfMidiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "midi");
          final int _cursorIndexOfPreListenMidiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_midi");
          final int _cursorIndexOfMp3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3_url");
          final int _cursorIndexOfPreListenMp3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_listen_mp3_url");
          final int _cursorIndexOfPreviewImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_img");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "song_type");
          final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_type");
          final int _cursorIndexOfLockValue = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_value");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfIsOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_original");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfSongSearchKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "song_search_keywords");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "song_info_id");
          final int _cursorIndexOfStarsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stars_count");
          final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
          final int _cursorIndexOfIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_played");
          final int _cursorIndexOfIsPlayedInFirstFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_played_in_first_flow");
          final int _cursorIndexOfBestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "best_score");
          final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndexOrThrow(_cursor, "max_score");
          final SongWithInfoEntity _result;
          if(_cursor.moveToFirst()) {
            final SongEntity _songEntity;
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOriginalSongId) && _cursor.isNull(_cursorIndexOfMidiUrl) && _cursor.isNull(_cursorIndexOfPreListenMidiUrl) && _cursor.isNull(_cursorIndexOfMp3Url) && _cursor.isNull(_cursorIndexOfPreListenMp3Url) && _cursor.isNull(_cursorIndexOfPreviewImageUrl) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAuthor) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfLockType) && _cursor.isNull(_cursorIndexOfLockValue) && _cursor.isNull(_cursorIndexOfIsNew) && _cursor.isNull(_cursorIndexOfIsOriginal) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfSongSearchKeywords)) {
              _songEntity = null;
            } else {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final Integer _tmpOriginalSongId;
              if (_cursor.isNull(_cursorIndexOfOriginalSongId)) {
                _tmpOriginalSongId = null;
              } else {
                _tmpOriginalSongId = _cursor.getInt(_cursorIndexOfOriginalSongId);
              }
              final String _tmpMidiUrl;
              if (_cursor.isNull(_cursorIndexOfMidiUrl)) {
                _tmpMidiUrl = null;
              } else {
                _tmpMidiUrl = _cursor.getString(_cursorIndexOfMidiUrl);
              }
              final String _tmpPreListenMidiUrl;
              if (_cursor.isNull(_cursorIndexOfPreListenMidiUrl)) {
                _tmpPreListenMidiUrl = null;
              } else {
                _tmpPreListenMidiUrl = _cursor.getString(_cursorIndexOfPreListenMidiUrl);
              }
              final String _tmpMp3Url;
              if (_cursor.isNull(_cursorIndexOfMp3Url)) {
                _tmpMp3Url = null;
              } else {
                _tmpMp3Url = _cursor.getString(_cursorIndexOfMp3Url);
              }
              final String _tmpPreListenMp3Url;
              if (_cursor.isNull(_cursorIndexOfPreListenMp3Url)) {
                _tmpPreListenMp3Url = null;
              } else {
                _tmpPreListenMp3Url = _cursor.getString(_cursorIndexOfPreListenMp3Url);
              }
              final String _tmpPreviewImageUrl;
              if (_cursor.isNull(_cursorIndexOfPreviewImageUrl)) {
                _tmpPreviewImageUrl = null;
              } else {
                _tmpPreviewImageUrl = _cursor.getString(_cursorIndexOfPreviewImageUrl);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpAuthor;
              if (_cursor.isNull(_cursorIndexOfAuthor)) {
                _tmpAuthor = null;
              } else {
                _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
              }
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final String _tmpLockType;
              // Equals one of titles for the returned row.
              if (_cursor.isNull(_cursorIndexOfLockType)) {
                _tmpLockType = null;
              } else {
                _tmpLockType = _cursor.getString(_cursorIndexOfLockType);
              }
              final String _tmpLockValue;
              if (_cursor.isNull(_cursorIndexOfLockValue)) {
                _tmpLockValue = null;
              } else {
                _tmpLockValue = _cursor.getString(_cursorIndexOfLockValue);
              }
              final boolean _tmpIsNew;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsNew);
              _tmpIsNew = _tmp != 0;
              final boolean _tmpIsOriginal;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsOriginal);
              _tmpIsOriginal = _tmp_1 != 0;
              final boolean _tmpIsDeleted;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIsDeleted = _tmp_2 != 0;
              _songEntity = new SongEntity(_tmpId,_tmpOriginalSongId,_tmpMidiUrl,_tmpPreListenMidiUrl,_tmpMp3Url,_tmpPreListenMp3Url,_tmpPreviewImageUrl,_tmpName,_tmpAuthor,_tmpType,_tmpLockType,_tmpLockValue,_tmpIsNew,_tmpIsOriginal,_tmpIsDeleted);
              final String _tmpSongSearchKeywords;
              if (_cursor.isNull(_cursorIndexOfSongSearchKeywords)) {
                _tmpSongSearchKeywords = null;
              } else {
                _tmpSongSearchKeywords = _cursor.getString(_cursorIndexOfSongSearchKeywords);
              }
              _songEntity.setSongSearchKeywords(_tmpSongSearchKeywords);
            }
            final SongInfoEntity _songInfoEntity;
            // Passing NOT played allows a missing progress row, in which case this half is null.
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfStarsCount) && _cursor.isNull(_cursorIndexOfIsUnlocked) && _cursor.isNull(_cursorIndexOfIsPlayed) && _cursor.isNull(_cursorIndexOfIsPlayedInFirstFlow) && _cursor.isNull(_cursorIndexOfBestScore) && _cursor.isNull(_cursorIndexOfMaxScore)) {
              _songInfoEntity = null;
            } else {
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
              _songInfoEntity = new SongInfoEntity(_tmpId_1);
              final int _tmpStarsCount;
              _tmpStarsCount = _cursor.getInt(_cursorIndexOfStarsCount);
              _songInfoEntity.setStarsCount(_tmpStarsCount);
              final boolean _tmpIsUnlocked;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnlocked);
              _tmpIsUnlocked = _tmp_3 != 0;
              _songInfoEntity.setUnlocked(_tmpIsUnlocked);
              final boolean _tmpIsPlayedInOrdinaryFlow;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsPlayed);
              _tmpIsPlayedInOrdinaryFlow = _tmp_4 != 0;
              // Never fed a stored 1 in this query, because the NOT played filter removes such
              // rows.
              _songInfoEntity.setPlayedInOrdinaryFlow(_tmpIsPlayedInOrdinaryFlow);
              final boolean _tmpIsPlayedInFirstFlow;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsPlayedInFirstFlow);
              _tmpIsPlayedInFirstFlow = _tmp_5 != 0;
              _songInfoEntity.setPlayedInFirstFlow(_tmpIsPlayedInFirstFlow);
              final int _tmpBestScore;
              _tmpBestScore = _cursor.getInt(_cursorIndexOfBestScore);
              _songInfoEntity.setBestScore(_tmpBestScore);
              final int _tmpMaxScore;
              _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
              _songInfoEntity.setMaxScore(_tmpMaxScore);
            }
            _result = new SongWithInfoEntity();
            _result.songEntity = _songEntity;
            _result.setSongInfoEntity(_songInfoEntity);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns one live, categorised song that is unlocked or whose lock_type is in keys, played or
   * not.
   */
  @Override
  public Object getSongWithInfoByKeys(final List<String> keys,
      final Continuation<? super SongWithInfoEntity> continuation) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // A song without a progress row has is_unlocked NULL, so it can only match through its
    // lock_type; an unlocked song matches whatever its lock_type.
    _stringBuilder.append("SELECT * FROM songs LEFT JOIN song_infos ON song_infos.song_info_id = songs.id WHERE is_deleted = 0 AND id IN (SELECT categories_songs.song_id FROM categories_songs) AND (song_infos.is_unlocked = 1 OR lock_type IN (");
    final int _argsSize = keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _argsSize);
    // Two closing parentheses: the first ends the IN list, the second the OR group opened before
    // song_infos.is_unlocked.
    _stringBuilder.append(")) ");
    _stringBuilder.append("LIMIT 1");
    final String _sql = _stringBuilder.toString();
    // One slot per key.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _argsSize);
    int _argIndex = 1;
    // Keys bind in list order; a null key binds NULL and matches no lock_type.
    for (String _item : keys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SongWithInfoEntity>() {
      @Override
      public SongWithInfoEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOriginalSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_record_id");
          final int _cursorIndexOfMidiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "midi");
          final int _cursorIndexOfPreListenMidiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_midi");
          final int _cursorIndexOfMp3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3_url");
          final int _cursorIndexOfPreListenMp3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_listen_mp3_url");
          final int _cursorIndexOfPreviewImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_img");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "song_type");
          final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_type");
          final int _cursorIndexOfLockValue = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_value");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfIsOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_original");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfSongSearchKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "song_search_keywords");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "song_info_id");
          final int _cursorIndexOfStarsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stars_count");
          final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
          final int _cursorIndexOfIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_played");
          final int _cursorIndexOfIsPlayedInFirstFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_played_in_first_flow");
          final int _cursorIndexOfBestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "best_score");
          final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndexOrThrow(_cursor, "max_score");
          final SongWithInfoEntity _result;
          if(_cursor.moveToFirst()) {
            final SongEntity _songEntity;
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOriginalSongId) && _cursor.isNull(_cursorIndexOfMidiUrl) && _cursor.isNull(_cursorIndexOfPreListenMidiUrl) && _cursor.isNull(_cursorIndexOfMp3Url) && _cursor.isNull(_cursorIndexOfPreListenMp3Url) && _cursor.isNull(_cursorIndexOfPreviewImageUrl) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAuthor) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfLockType) && _cursor.isNull(_cursorIndexOfLockValue) && _cursor.isNull(_cursorIndexOfIsNew) && _cursor.isNull(_cursorIndexOfIsOriginal) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfSongSearchKeywords)) {
              _songEntity = null;
            } else {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final Integer _tmpOriginalSongId;
              if (_cursor.isNull(_cursorIndexOfOriginalSongId)) {
                _tmpOriginalSongId = null;
              } else {
                _tmpOriginalSongId = _cursor.getInt(_cursorIndexOfOriginalSongId);
              }
              final String _tmpMidiUrl;
              if (_cursor.isNull(_cursorIndexOfMidiUrl)) {
                _tmpMidiUrl = null;
              } else {
                _tmpMidiUrl = _cursor.getString(_cursorIndexOfMidiUrl);
              }
              final String _tmpPreListenMidiUrl;
              if (_cursor.isNull(_cursorIndexOfPreListenMidiUrl)) {
                _tmpPreListenMidiUrl = null;
              } else {
                _tmpPreListenMidiUrl = _cursor.getString(_cursorIndexOfPreListenMidiUrl);
              }
              final String _tmpMp3Url;
              if (_cursor.isNull(_cursorIndexOfMp3Url)) {
                _tmpMp3Url = null;
              } else {
                _tmpMp3Url = _cursor.getString(_cursorIndexOfMp3Url);
              }
              final String _tmpPreListenMp3Url;
              if (_cursor.isNull(_cursorIndexOfPreListenMp3Url)) {
                _tmpPreListenMp3Url = null;
              } else {
                _tmpPreListenMp3Url = _cursor.getString(_cursorIndexOfPreListenMp3Url);
              }
              final String _tmpPreviewImageUrl;
              if (_cursor.isNull(_cursorIndexOfPreviewImageUrl)) {
                _tmpPreviewImageUrl = null;
              } else {
                _tmpPreviewImageUrl = _cursor.getString(_cursorIndexOfPreviewImageUrl);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpAuthor;
              if (_cursor.isNull(_cursorIndexOfAuthor)) {
                _tmpAuthor = null;
              } else {
                _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
              }
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final String _tmpLockType;
              // May hold any value when the song matched through is_unlocked = 1 instead of the
              // list.
              if (_cursor.isNull(_cursorIndexOfLockType)) {
                _tmpLockType = null;
              } else {
                _tmpLockType = _cursor.getString(_cursorIndexOfLockType);
              }
              final String _tmpLockValue;
              if (_cursor.isNull(_cursorIndexOfLockValue)) {
                _tmpLockValue = null;
              } else {
                _tmpLockValue = _cursor.getString(_cursorIndexOfLockValue);
              }
              final boolean _tmpIsNew;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsNew);
              _tmpIsNew = _tmp != 0;
              final boolean _tmpIsOriginal;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsOriginal);
              _tmpIsOriginal = _tmp_1 != 0;
              final boolean _tmpIsDeleted;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIsDeleted = _tmp_2 != 0;
              _songEntity = new SongEntity(_tmpId,_tmpOriginalSongId,_tmpMidiUrl,_tmpPreListenMidiUrl,_tmpMp3Url,_tmpPreListenMp3Url,_tmpPreviewImageUrl,_tmpName,_tmpAuthor,_tmpType,_tmpLockType,_tmpLockValue,_tmpIsNew,_tmpIsOriginal,_tmpIsDeleted);
              final String _tmpSongSearchKeywords;
              if (_cursor.isNull(_cursorIndexOfSongSearchKeywords)) {
                _tmpSongSearchKeywords = null;
              } else {
                _tmpSongSearchKeywords = _cursor.getString(_cursorIndexOfSongSearchKeywords);
              }
              _songEntity.setSongSearchKeywords(_tmpSongSearchKeywords);
            }
            final SongInfoEntity _songInfoEntity;
            // An unlocked match always has a progress row; a lock_type match may not, and then
            // this half is null.
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfStarsCount) && _cursor.isNull(_cursorIndexOfIsUnlocked) && _cursor.isNull(_cursorIndexOfIsPlayed) && _cursor.isNull(_cursorIndexOfIsPlayedInFirstFlow) && _cursor.isNull(_cursorIndexOfBestScore) && _cursor.isNull(_cursorIndexOfMaxScore)) {
              _songInfoEntity = null;
            } else {
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
              _songInfoEntity = new SongInfoEntity(_tmpId_1);
              final int _tmpStarsCount;
              _tmpStarsCount = _cursor.getInt(_cursorIndexOfStarsCount);
              _songInfoEntity.setStarsCount(_tmpStarsCount);
              final boolean _tmpIsUnlocked;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnlocked);
              _tmpIsUnlocked = _tmp_3 != 0;
              // True for a row that matched through is_unlocked; for a lock_type match it reflects
              // whatever the progress row stores.
              _songInfoEntity.setUnlocked(_tmpIsUnlocked);
              final boolean _tmpIsPlayedInOrdinaryFlow;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsPlayed);
              _tmpIsPlayedInOrdinaryFlow = _tmp_4 != 0;
              _songInfoEntity.setPlayedInOrdinaryFlow(_tmpIsPlayedInOrdinaryFlow);
              final boolean _tmpIsPlayedInFirstFlow;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsPlayedInFirstFlow);
              _tmpIsPlayedInFirstFlow = _tmp_5 != 0;
              _songInfoEntity.setPlayedInFirstFlow(_tmpIsPlayedInFirstFlow);
              final int _tmpBestScore;
              _tmpBestScore = _cursor.getInt(_cursorIndexOfBestScore);
              _songInfoEntity.setBestScore(_tmpBestScore);
              final int _tmpMaxScore;
              _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
              _songInfoEntity.setMaxScore(_tmpMaxScore);
            }
            _result = new SongWithInfoEntity();
            _result.songEntity = _songEntity;
            _result.setSongInfoEntity(_songInfoEntity);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Reads one progress row by song_info_id, only if its song is live and categorised; otherwise
   * returns null.
   */
  @Override
  public Object getSongInfoById(final int songInfoId,
      final Continuation<? super SongInfoEntity> continuation) {
    // song_info_id = ? selects the progress row; the join serves only to apply the song filters,
    // and no song columns are mapped.
    final String _sql = "SELECT * FROM song_infos LEFT JOIN songs ON song_infos.song_info_id = songs.id WHERE is_deleted = 0 AND id IN (SELECT categories_songs.song_id FROM categories_songs) AND song_info_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // songInfoId fills the single placeholder.
    _statement.bindLong(_argIndex, songInfoId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SongInfoEntity>() {
      @Override
      public SongInfoEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "song_info_id");
          final int _cursorIndexOfStarsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stars_count");
          final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
          final int _cursorIndexOfIsPlayedInOrdinaryFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_played");
          final int _cursorIndexOfIsPlayedInFirstFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_played_in_first_flow");
          final int _cursorIndexOfBestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "best_score");
          final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndexOrThrow(_cursor, "max_score");
          final SongInfoEntity _result;
          // No all-NULL test: a returned row comes from song_infos with song_info_id equal to the
          // argument, so the object is always built.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            // Constructed with the argument's id, since song_info_id = ? selected this row.
            _result = new SongInfoEntity(_tmpId);
            final int _tmpStarsCount;
            _tmpStarsCount = _cursor.getInt(_cursorIndexOfStarsCount);
            _result.setStarsCount(_tmpStarsCount);
            final boolean _tmpIsUnlocked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUnlocked);
            _tmpIsUnlocked = _tmp != 0;
            _result.setUnlocked(_tmpIsUnlocked);
            final boolean _tmpIsPlayedInOrdinaryFlow;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPlayedInOrdinaryFlow);
            _tmpIsPlayedInOrdinaryFlow = _tmp_1 != 0;
            _result.setPlayedInOrdinaryFlow(_tmpIsPlayedInOrdinaryFlow);
            final boolean _tmpIsPlayedInFirstFlow;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPlayedInFirstFlow);
            _tmpIsPlayedInFirstFlow = _tmp_2 != 0;
            _result.setPlayedInFirstFlow(_tmpIsPlayedInFirstFlow);
            final int _tmpBestScore;
            _tmpBestScore = _cursor.getInt(_cursorIndexOfBestScore);
            _result.setBestScore(_tmpBestScore);
            final int _tmpMaxScore;
            _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
            _result.setMaxScore(_tmpMaxScore);
          } else {
            _result = null;
          }
          // Null when the progress row is missing or its song is deleted or unlinked.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Sums stars_count over progress rows of every live, categorised song, with no unlocked or
   * played condition.
   */
  @Override
  public Object getSongCountDeprecated(final Continuation<? super Integer> continuation) {
    // Unlike getSongCountLegacy, locked songs also contribute; rows with 1, 2 and 3 stars sum to 6
    // whichever are unlocked. With no matching rows SUM gives NULL and the method returns null.
    final String _sql = "SELECT sum(stars_count) FROM song_infos LEFT JOIN songs ON song_infos.song_info_id = songs.id WHERE is_deleted = 0 AND id IN (SELECT categories_songs.song_id FROM categories_songs)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Runs a query built by the caller and maps every row into a song and progress pair, accepting
   * any subset of the known column names.
   */
  @Override
  public Object getSongsByQuery(final SupportSQLiteQuery query,
      final Continuation<? super List<SongWithInfoEntity>> continuation) {
    // Unlike the fixed queries, the caller owns query, so only the cursor is closed in finally and
    // the query object stays with the caller.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Read as a plain query outside a transaction, with a cancellable signal like the fixed reads.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SongWithInfoEntity>>() {
      @Override
      public List<SongWithInfoEntity> call() throws Exception {
        // Whatever SQL and bindings the caller put in query run unchanged; this method adds no
        // filter.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // Columns absent from the raw query have index -1 and are treated as null
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfOriginalSongId = CursorUtil.getColumnIndex(_cursor, "original_record_id");
          final int _cursorIndexOfMidiUrl = CursorUtil.getColumnIndex(_cursor, "midi");
          final int _cursorIndexOfPreListenMidiUrl = CursorUtil.getColumnIndex(_cursor, "preview_midi");
          final int _cursorIndexOfMp3Url = CursorUtil.getColumnIndex(_cursor, "mp3_url");
          final int _cursorIndexOfPreListenMp3Url = CursorUtil.getColumnIndex(_cursor, "pre_listen_mp3_url");
          final int _cursorIndexOfPreviewImageUrl = CursorUtil.getColumnIndex(_cursor, "preview_img");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "title");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndex(_cursor, "author");
          final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "song_type");
          final int _cursorIndexOfLockType = CursorUtil.getColumnIndex(_cursor, "lock_type");
          final int _cursorIndexOfLockValue = CursorUtil.getColumnIndex(_cursor, "lock_value");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndex(_cursor, "is_new");
          final int _cursorIndexOfIsOriginal = CursorUtil.getColumnIndex(_cursor, "is_original");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndex(_cursor, "is_deleted");
          final int _cursorIndexOfSongSearchKeywords = CursorUtil.getColumnIndex(_cursor, "song_search_keywords");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndex(_cursor, "song_info_id");
          final int _cursorIndexOfStarsCount = CursorUtil.getColumnIndex(_cursor, "stars_count");
          final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndex(_cursor, "is_unlocked");
          final int _cursorIndexOfIsPlayed = CursorUtil.getColumnIndex(_cursor, "is_played");
          final int _cursorIndexOfIsPlayedInFirstFlow = CursorUtil.getColumnIndex(_cursor, "is_played_in_first_flow");
          final int _cursorIndexOfBestScore = CursorUtil.getColumnIndex(_cursor, "best_score");
          final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndex(_cursor, "max_score");
          // Presized from the cursor's row count.
          final List<SongWithInfoEntity> _result = new ArrayList<SongWithInfoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SongEntity _item;
            // A column missing from the result counts as NULL, so a query selecting no song
            // columns yields a null song half in every pair.
            if ((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfOriginalSongId == -1 || _cursor.isNull(_cursorIndexOfOriginalSongId)) && (_cursorIndexOfMidiUrl == -1 || _cursor.isNull(_cursorIndexOfMidiUrl)) && (_cursorIndexOfPreListenMidiUrl == -1 || _cursor.isNull(_cursorIndexOfPreListenMidiUrl)) && (_cursorIndexOfMp3Url == -1 || _cursor.isNull(_cursorIndexOfMp3Url)) && (_cursorIndexOfPreListenMp3Url == -1 || _cursor.isNull(_cursorIndexOfPreListenMp3Url)) && (_cursorIndexOfPreviewImageUrl == -1 || _cursor.isNull(_cursorIndexOfPreviewImageUrl)) && (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) && (_cursorIndexOfAuthor == -1 || _cursor.isNull(_cursorIndexOfAuthor)) && (_cursorIndexOfType == -1 || _cursor.isNull(_cursorIndexOfType)) && (_cursorIndexOfLockType == -1 || _cursor.isNull(_cursorIndexOfLockType)) && (_cursorIndexOfLockValue == -1 || _cursor.isNull(_cursorIndexOfLockValue)) && (_cursorIndexOfIsNew == -1 || _cursor.isNull(_cursorIndexOfIsNew)) && (_cursorIndexOfIsOriginal == -1 || _cursor.isNull(_cursorIndexOfIsOriginal)) && (_cursorIndexOfIsDeleted == -1 || _cursor.isNull(_cursorIndexOfIsDeleted)) && (_cursorIndexOfSongSearchKeywords == -1 || _cursor.isNull(_cursorIndexOfSongSearchKeywords))) {
              _item = null;
            } else {
              final int _tmpId;
              // A missing id column falls back to 0 instead of throwing.
              _tmpId = _cursorIndexOfId == -1 ? 0 : _cursor.getInt(_cursorIndexOfId);
              final Integer _tmpOriginalSongId;
              // An absent or NULL original_record_id both become null.
              if (_cursorIndexOfOriginalSongId == -1 || _cursor.isNull(_cursorIndexOfOriginalSongId)) {
                _tmpOriginalSongId = null;
              } else {
                _tmpOriginalSongId = _cursor.getInt(_cursorIndexOfOriginalSongId);
              }
              final String _tmpMidiUrl;
              if (_cursorIndexOfMidiUrl == -1 || _cursor.isNull(_cursorIndexOfMidiUrl)) {
                _tmpMidiUrl = null;
              } else {
                _tmpMidiUrl = _cursor.getString(_cursorIndexOfMidiUrl);
              }
              final String _tmpPreListenMidiUrl;
              if (_cursorIndexOfPreListenMidiUrl == -1 || _cursor.isNull(_cursorIndexOfPreListenMidiUrl)) {
                _tmpPreListenMidiUrl = null;
              } else {
                _tmpPreListenMidiUrl = _cursor.getString(_cursorIndexOfPreListenMidiUrl);
              }
              final String _tmpMp3Url;
              if (_cursorIndexOfMp3Url == -1 || _cursor.isNull(_cursorIndexOfMp3Url)) {
                _tmpMp3Url = null;
              } else {
                _tmpMp3Url = _cursor.getString(_cursorIndexOfMp3Url);
              }
              final String _tmpPreListenMp3Url;
              if (_cursorIndexOfPreListenMp3Url == -1 || _cursor.isNull(_cursorIndexOfPreListenMp3Url)) {
                _tmpPreListenMp3Url = null;
              } else {
                _tmpPreListenMp3Url = _cursor.getString(_cursorIndexOfPreListenMp3Url);
              }
              final String _tmpPreviewImageUrl;
              if (_cursorIndexOfPreviewImageUrl == -1 || _cursor.isNull(_cursorIndexOfPreviewImageUrl)) {
                _tmpPreviewImageUrl = null;
              } else {
                _tmpPreviewImageUrl = _cursor.getString(_cursorIndexOfPreviewImageUrl);
              }
              final String _tmpName;
              if (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpAuthor;
              if (_cursorIndexOfAuthor == -1 || _cursor.isNull(_cursorIndexOfAuthor)) {
                _tmpAuthor = null;
              } else {
                _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
              }
              final String _tmpType;
              if (_cursorIndexOfType == -1 || _cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final String _tmpLockType;
              if (_cursorIndexOfLockType == -1 || _cursor.isNull(_cursorIndexOfLockType)) {
                _tmpLockType = null;
              } else {
                _tmpLockType = _cursor.getString(_cursorIndexOfLockType);
              }
              final String _tmpLockValue;
              if (_cursorIndexOfLockValue == -1 || _cursor.isNull(_cursorIndexOfLockValue)) {
                _tmpLockValue = null;
              } else {
                _tmpLockValue = _cursor.getString(_cursorIndexOfLockValue);
              }
              final boolean _tmpIsNew;
              // Absent flag columns read as false; present ones follow the same != 0 rule as
              // elsewhere.
              if (_cursorIndexOfIsNew == -1) {
                _tmpIsNew = false;
              } else {
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsNew);
                _tmpIsNew = _tmp != 0;
              }
              final boolean _tmpIsOriginal;
              if (_cursorIndexOfIsOriginal == -1) {
                _tmpIsOriginal = false;
              } else {
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsOriginal);
                _tmpIsOriginal = _tmp_1 != 0;
              }
              final boolean _tmpIsDeleted;
              if (_cursorIndexOfIsDeleted == -1) {
                _tmpIsDeleted = false;
              } else {
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _tmp_2 != 0;
              }
              // The entity is built from whatever columns exist, so a query selecting only id and
              // title yields a song with those two values and nulls or false elsewhere.
              _item = new SongEntity(_tmpId,_tmpOriginalSongId,_tmpMidiUrl,_tmpPreListenMidiUrl,_tmpMp3Url,_tmpPreListenMp3Url,_tmpPreviewImageUrl,_tmpName,_tmpAuthor,_tmpType,_tmpLockType,_tmpLockValue,_tmpIsNew,_tmpIsOriginal,_tmpIsDeleted);
              // When song_search_keywords is not selected the setter is skipped and the entity
              // keeps whatever its constructor set.
              if (_cursorIndexOfSongSearchKeywords != -1) {
                final String _tmpSongSearchKeywords;
                if (_cursor.isNull(_cursorIndexOfSongSearchKeywords)) {
                  _tmpSongSearchKeywords = null;
                } else {
                  _tmpSongSearchKeywords = _cursor.getString(_cursorIndexOfSongSearchKeywords);
                }
                _item.setSongSearchKeywords(_tmpSongSearchKeywords);
              }
            }
            final SongInfoEntity _item_1;
            if ((_cursorIndexOfId_1 == -1 || _cursor.isNull(_cursorIndexOfId_1)) && (_cursorIndexOfStarsCount == -1 || _cursor.isNull(_cursorIndexOfStarsCount)) && (_cursorIndexOfIsUnlocked == -1 || _cursor.isNull(_cursorIndexOfIsUnlocked)) && (_cursorIndexOfIsPlayed == -1 || _cursor.isNull(_cursorIndexOfIsPlayed)) && (_cursorIndexOfIsPlayedInFirstFlow == -1 || _cursor.isNull(_cursorIndexOfIsPlayedInFirstFlow)) && (_cursorIndexOfBestScore == -1 || _cursor.isNull(_cursorIndexOfBestScore)) && (_cursorIndexOfMaxScore == -1 || _cursor.isNull(_cursorIndexOfMaxScore))) {
              _item_1 = null;
            } else {
              final int _tmpId_1;
              // A missing song_info_id falls back to 0; later setters run only for columns
              // present, so absent ones keep the object's own defaults.
              _tmpId_1 = _cursorIndexOfId_1 == -1 ? 0 : _cursor.getInt(_cursorIndexOfId_1);
              _item_1 = new SongInfoEntity(_tmpId_1);
              // stars_count is applied only if selected, so a query without it leaves the object's
              // default.
              if (_cursorIndexOfStarsCount != -1) {
                final int _tmpStarsCount;
                _tmpStarsCount = _cursor.getInt(_cursorIndexOfStarsCount);
                _item_1.setStarsCount(_tmpStarsCount);
              }
              if (_cursorIndexOfIsUnlocked != -1) {
                final boolean _tmpIsUnlocked;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnlocked);
                _tmpIsUnlocked = _tmp_3 != 0;
                _item_1.setUnlocked(_tmpIsUnlocked);
              }
              if (_cursorIndexOfIsPlayed != -1) {
                final boolean _tmpIsPlayedInOrdinaryFlow;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsPlayed);
                _tmpIsPlayedInOrdinaryFlow = _tmp_4 != 0;
                _item_1.setPlayedInOrdinaryFlow(_tmpIsPlayedInOrdinaryFlow);
              }
              if (_cursorIndexOfIsPlayedInFirstFlow != -1) {
                final boolean _tmpIsPlayedInFirstFlow;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsPlayedInFirstFlow);
                _tmpIsPlayedInFirstFlow = _tmp_5 != 0;
                _item_1.setPlayedInFirstFlow(_tmpIsPlayedInFirstFlow);
              }
              if (_cursorIndexOfBestScore != -1) {
                final int _tmpBestScore;
                _tmpBestScore = _cursor.getInt(_cursorIndexOfBestScore);
                _item_1.setBestScore(_tmpBestScore);
              }
              if (_cursorIndexOfMaxScore != -1) {
                final int _tmpMaxScore;
                _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
                _item_1.setMaxScore(_tmpMaxScore);
              }
            }
            // Pairs are assembled even when both halves are null, so every cursor row produces one
            // element.
            final SongWithInfoEntity _tmpItem = new SongWithInfoEntity();
            _tmpItem.songEntity = _item;
            _tmpItem.setSongInfoEntity(_item_1);
            _result.add(_tmpItem);
          }
          // The list holds exactly one element per row of the caller's query.
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, continuation);
  }

  /**
   * Inserts category links in one transaction with INSERT OR ABORT, so a conflict on any link
   * throws and the skipped setTransactionSuccessful call leaves none of the list stored.
   */
  @Override
  public Object updateSongs(final List<CategorySongJoin> categoriesSongs,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each link with position 0 is stored with NULL via nullif; a link that breaks a
          // uniqueness rule of the table raises the ABORT.
          __insertionAdapterOfCategorySongJoin.insert(categoriesSongs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Writes progress rows from an array with the same INSERT OR REPLACE adapter as insertSongInfos,
   * so each row is replaced whole rather than updated column by column.
   */
  @Override
  public Object updateSongInfos(final SongInfoEntity[] songInfos,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An empty array executes no statement and commits an empty transaction.
          __insertionAdapterOfSongInfoEntity.insert(songInfos);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns the lowest-positioned link for songId if the song is live; a song in three categories
   * yields only the link with the smallest position.
   */
  @Override
  public Object getSongById(final int songId, final Continuation<? super CategorySongJoin> continuation
      ) {
    // song_id = ? narrows to this song's links, and ORDER BY position ASC LIMIT 1 picks among
    // them; no category_id is involved.
    final String _sql = "SELECT * FROM categories_songs LEFT JOIN songs ON categories_songs.song_id = songs.id WHERE is_deleted = 0 AND id IN (SELECT categories_songs.song_id FROM categories_songs) AND song_id = ? ORDER BY position ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // songId fills the single placeholder.
    _statement.bindLong(_argIndex, songId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CategorySongJoin>() {
      @Override
      public CategorySongJoin call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "song_id");
          final CategorySongJoin _result;
          if(_cursor.moveToFirst()) {
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final int _tmpSongId;
            _tmpSongId = _cursor.getInt(_cursorIndexOfSongId);
            // Mapped from the three categories_songs columns only.
            _result = new CategorySongJoin(_tmpPosition,_tmpCategoryId,_tmpSongId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Counts progress rows with is_played = 1 for live, categorised songs; rows played only in the
   * first flow are not counted.
   */
  @Override
  public Object getSongsTotal(final Continuation<? super Integer> continuation) {
    // Rows with (is_played, is_played_in_first_flow) of (1, 0), (0, 1) and (1, 1) give 2 here, 3
    // from getSongsCountAlt() and 2 from getSongCount().
    final String _sql = "SELECT COUNT(*) FROM song_infos LEFT JOIN songs ON song_infos.song_info_id = songs.id WHERE is_deleted = 0 AND id IN (SELECT categories_songs.song_id FROM categories_songs) AND (is_played IS NOT NULL AND is_played = 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Empties song_infos in one transaction with the shared statement; songs and category links
   * remain.
   */
  @Override
  public Object deleteAllSongs(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before __db.beginTransaction() and handed back after __db.endTransaction() in finally,
        // whether or not the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSongInfos.acquire();
        __db.beginTransaction();
        try {
          // The deleted-row count is discarded. Afterwards song_infos-first queries return nothing
          // and songs-first queries return pairs with null progress.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSongInfos.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Lists every live, categorised song with its progress row or null, in SQLite's order.
   */
  @Override
  public Object getAllSongs(final Continuation<? super List<SongWithInfoEntity>> continuation) {
    // The broadest songs-first read: no played, lock or unlocked condition, so it returns as many
    // elements as getSongTotal() counts for the same data.
    final String _sql = "SELECT * FROM songs LEFT JOIN song_infos ON song_infos.song_info_id = songs.id WHERE is_deleted = 0 AND id IN (SELECT categories_songs.song_id FROM categories_songs)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SongWithInfoEntity>>() {
      @Override
      public List<SongWithInfoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOriginalSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_record_id");
          final int _cursorIndexOfMidiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "midi");
          final int _cursorIndexOfPreListenMidiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_midi");
          final int _cursorIndexOfMp3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3_url");
          final int _cursorIndexOfPreListenMp3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_listen_mp3_url");
          final int _cursorIndexOfPreviewImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_img");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "song_type");
          final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_type");
          final int _cursorIndexOfLockValue = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_value");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfIsOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_original");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfSongSearchKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "song_search_keywords");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "song_info_id");
          final int _cursorIndexOfStarsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stars_count");
          final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
          final int _cursorIndexOfIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_played");
          final int _cursorIndexOfIsPlayedInFirstFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_played_in_first_flow");
          final int _cursorIndexOfBestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "best_score");
          final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndexOrThrow(_cursor, "max_score");
          // Presized from the row count; one pair per row.
          final List<SongWithInfoEntity> _result = new ArrayList<SongWithInfoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SongEntity _item;
            // is_deleted = 0 keeps that column non-NULL, so every element has a song half.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOriginalSongId) && _cursor.isNull(_cursorIndexOfMidiUrl) && _cursor.isNull(_cursorIndexOfPreListenMidiUrl) && _cursor.isNull(_cursorIndexOfMp3Url) && _cursor.isNull(_cursorIndexOfPreListenMp3Url) && _cursor.isNull(_cursorIndexOfPreviewImageUrl) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAuthor) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfLockType) && _cursor.isNull(_cursorIndexOfLockValue) && _cursor.isNull(_cursorIndexOfIsNew) && _cursor.isNull(_cursorIndexOfIsOriginal) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfSongSearchKeywords)) {
              _item = null;
            } else {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final Integer _tmpOriginalSongId;
              if (_cursor.isNull(_cursorIndexOfOriginalSongId)) {
                _tmpOriginalSongId = null;
              } else {
                _tmpOriginalSongId = _cursor.getInt(_cursorIndexOfOriginalSongId);
              }
              final String _tmpMidiUrl;
              if (_cursor.isNull(_cursorIndexOfMidiUrl)) {
                _tmpMidiUrl = null;
              } else {
                _tmpMidiUrl = _cursor.getString(_cursorIndexOfMidiUrl);
              }
              final String _tmpPreListenMidiUrl;
              if (_cursor.isNull(_cursorIndexOfPreListenMidiUrl)) {
                _tmpPreListenMidiUrl = null;
              } else {
                _tmpPreListenMidiUrl = _cursor.getString(_cursorIndexOfPreListenMidiUrl);
              }
              final String _tmpMp3Url;
              if (_cursor.isNull(_cursorIndexOfMp3Url)) {
                _tmpMp3Url = null;
              } else {
                _tmpMp3Url = _cursor.getString(_cursorIndexOfMp3Url);
              }
              final String _tmpPreListenMp3Url;
              if (_cursor.isNull(_cursorIndexOfPreListenMp3Url)) {
                _tmpPreListenMp3Url = null;
              } else {
                _tmpPreListenMp3Url = _cursor.getString(_cursorIndexOfPreListenMp3Url);
              }
              final String _tmpPreviewImageUrl;
              if (_cursor.isNull(_cursorIndexOfPreviewImageUrl)) {
                _tmpPreviewImageUrl = null;
              } else {
                _tmpPreviewImageUrl = _cursor.getString(_cursorIndexOfPreviewImageUrl);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpAuthor;
              if (_cursor.isNull(_cursorIndexOfAuthor)) {
                _tmpAuthor = null;
              } else {
                _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
              }
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final String _tmpLockType;
              if (_cursor.isNull(_cursorIndexOfLockType)) {
                _tmpLockType = null;
              } else {
                _tmpLockType = _cursor.getString(_cursorIndexOfLockType);
              }
              final String _tmpLockValue;
              if (_cursor.isNull(_cursorIndexOfLockValue)) {
                _tmpLockValue = null;
              } else {
                _tmpLockValue = _cursor.getString(_cursorIndexOfLockValue);
              }
              final boolean _tmpIsNew;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsNew);
              _tmpIsNew = _tmp != 0;
              final boolean _tmpIsOriginal;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsOriginal);
              _tmpIsOriginal = _tmp_1 != 0;
              final boolean _tmpIsDeleted;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
              // Always false for elements of this list, as only is_deleted = 0 rows are selected.
              _tmpIsDeleted = _tmp_2 != 0;
              _item = new SongEntity(_tmpId,_tmpOriginalSongId,_tmpMidiUrl,_tmpPreListenMidiUrl,_tmpMp3Url,_tmpPreListenMp3Url,_tmpPreviewImageUrl,_tmpName,_tmpAuthor,_tmpType,_tmpLockType,_tmpLockValue,_tmpIsNew,_tmpIsOriginal,_tmpIsDeleted);
              final String _tmpSongSearchKeywords;
              if (_cursor.isNull(_cursorIndexOfSongSearchKeywords)) {
                _tmpSongSearchKeywords = null;
              } else {
                _tmpSongSearchKeywords = _cursor.getString(_cursorIndexOfSongSearchKeywords);
              }
              _item.setSongSearchKeywords(_tmpSongSearchKeywords);
            }
            final SongInfoEntity _item_1;
            // A song with no progress row stays in the list with this half null instead of being
            // dropped.
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfStarsCount) && _cursor.isNull(_cursorIndexOfIsUnlocked) && _cursor.isNull(_cursorIndexOfIsPlayed) && _cursor.isNull(_cursorIndexOfIsPlayedInFirstFlow) && _cursor.isNull(_cursorIndexOfBestScore) && _cursor.isNull(_cursorIndexOfMaxScore)) {
              _item_1 = null;
            } else {
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
              _item_1 = new SongInfoEntity(_tmpId_1);
              final int _tmpStarsCount;
              _tmpStarsCount = _cursor.getInt(_cursorIndexOfStarsCount);
              _item_1.setStarsCount(_tmpStarsCount);
              final boolean _tmpIsUnlocked;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnlocked);
              _tmpIsUnlocked = _tmp_3 != 0;
              _item_1.setUnlocked(_tmpIsUnlocked);
              final boolean _tmpIsPlayedInOrdinaryFlow;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsPlayed);
              _tmpIsPlayedInOrdinaryFlow = _tmp_4 != 0;
              _item_1.setPlayedInOrdinaryFlow(_tmpIsPlayedInOrdinaryFlow);
              final boolean _tmpIsPlayedInFirstFlow;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsPlayedInFirstFlow);
              _tmpIsPlayedInFirstFlow = _tmp_5 != 0;
              _item_1.setPlayedInFirstFlow(_tmpIsPlayedInFirstFlow);
              final int _tmpBestScore;
              _tmpBestScore = _cursor.getInt(_cursorIndexOfBestScore);
              _item_1.setBestScore(_tmpBestScore);
              final int _tmpMaxScore;
              _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
              _item_1.setMaxScore(_tmpMaxScore);
            }
            final SongWithInfoEntity _tmpItem = new SongWithInfoEntity();
            _tmpItem.songEntity = _item;
            _tmpItem.setSongInfoEntity(_item_1);
            _result.add(_tmpItem);
          }
          // An empty list, not null, when no live categorised song exists.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
