/*
 * Stores and reads instrument rows and their per-instrument unlock records through a Room
 * database, pairing the instruments and instrument_infos tables on
 * instrument_infos.instrument_info_id = instruments.id. The constructor builds two insertion
 * adapters and two shared delete statements, and the insert and clear methods reuse them inside
 * explicit transactions run by CoroutinesRoom.execute. Most read methods run a LEFT JOIN and map
 * each cursor row into an InstrumentWithInfoEntity, whose info part is null when no
 * instrument_infos row matches. Several queries hide rows whose is_hidden is set unless an info
 * row marks them unlocked. Read methods that build a RoomSQLiteQuery bind it on the calling thread
 * and release it in a finally block once the cursor is closed.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.di2.SqlPlaceholders;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.dradario.data.entity.instruments.InstrumentEntity;
import com.dradario.data.entity.instruments.InstrumentInfoEntity;
import com.dradario.data.entity.instruments.InstrumentWithInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
@SuppressWarnings({"unchecked", "deprecation"})
public final class InstrumentDaoImpl implements InstrumentDao {
    // Shared by every method: the insertion adapters and delete statements are built on it, and
    // each query and transaction runs against it.
    private final RoomDatabase database;

    // Built once in the constructor and reused for every batch passed to insertInstruments; its
    // SQL aborts on a key conflict instead of overwriting.
    private final EntityInsertionAdapter<InstrumentEntity> instrumentInsertionAdapter;

    // Used only by insertInstrumentInfos; its SQL replaces a conflicting row, so writing an unlock
    // state for an existing id overwrites the old state.
    private final EntityInsertionAdapter<InstrumentInfoEntity> instrumentInfoInsertionAdapter;

    // Holds one compiled DELETE that clearInstruments acquires and must hand back with release
    // after each use.
    private final SharedSQLiteStatement deleteAllInstrumentsStatement;

    // Same acquire and release pattern as the instruments delete, but it empties instrument_infos;
    // the two tables are cleared by separate calls and neither call touches the other table.
    private final SharedSQLiteStatement deleteAllInstrumentInfosStatement;

    // Every adapter and statement here is bound to the same database instance, so their writes
    // share its connection and transactions.
    public InstrumentDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.instrumentInsertionAdapter = new EntityInsertionAdapter<InstrumentEntity>(__db) {
            @Override
            public String createQuery() {
                // The sixteen columns are listed in the same order as bind indexes 1 to 16 below,
                // so adding or moving a column means changing both places. With OR ABORT, a row
                // whose key clashes with an existing row makes the insert throw, which the calling
                // transaction turns into a rollback of the whole batch. The position value goes
                // through nullif(?, 0), so a position of 0 is stored as NULL while any other
                // value, such as 5, is stored unchanged.
                return "INSERT OR ABORT INTO `instruments` (`id`,`position`,`original_instrument_id`,`sound_font_url`,`preview_url`,`image_url`,`game_play_skin`,`lock_type`,`lock_value`,`name`,`description`,`is_long_playing`,`is_play_back_default`,`accompaniment_instrument_id`,`play_with_sustain`,`is_hidden`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, InstrumentEntity value) {
                // Index 1 is id, index 2 is position, index 3 is the original instrument id; all
                // three are bound as longs, and only the position passes through the nullif in the
                // SQL.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getPosition());
                stmt.bindLong(3, value.getOriginalInstrumentId());
                // Each nullable text field is bound as SQL NULL when the getter returns null,
                // because binding a null string directly is not how the statement API takes NULL;
                // indexes 4 to 11 all follow this pattern.
                if (value.getSoundfontUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSoundfontUrl());
                }
                if (value.getPreviewUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPreviewUrl());
                }
                if (value.getImageUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getImageUrl());
                }
                if (value.getGamePlaySkin() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getGamePlaySkin());
                }
                if (value.getLockType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getLockType());
                }
                if (value.getLockValue() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getLockValue());
                }
                if (value.getName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getName());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getDescription());
                }
                // Booleans are stored as integers: true becomes 1 and false becomes 0. The read
                // paths below turn any nonzero value back into true, so this round trip keeps the
                // flag.
                final int _tmp;
                _tmp = value.isLongPlaying() ? 1 : 0;
                stmt.bindLong(12, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isDefaultPlayBack() ? 1 : 0;
                stmt.bindLong(13, _tmp_1);
                // The accompaniment id is a nullable Integer, unlike the three ids above, so a
                // missing accompaniment is written as NULL rather than 0.
                if (value.getAccompanimentInstrumentId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getAccompanimentInstrumentId());
                }
                // Indexes 15 and 16 close the column list; a mismatch between this count and the
                // sixteen placeholders in the SQL would bind values to the wrong columns.
                final int _tmp_2;
                _tmp_2 = value.getPlayWithSustain() ? 1 : 0;
                stmt.bindLong(15, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.isHidden() ? 1 : 0;
                stmt.bindLong(16, _tmp_3);
            }
        };
        this.instrumentInfoInsertionAdapter = new EntityInsertionAdapter<InstrumentInfoEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes on a unique key of instrument_infos is
                // removed and the new row written in its place, so calling insertInstrumentInfos
                // twice for one id keeps only the last unlock state.
                return "INSERT OR REPLACE INTO `instrument_infos` (`instrument_info_id`,`is_unlocked`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, InstrumentInfoEntity value) {
                // Bind index 1 is the info id and index 2 the unlock flag, stored as 1 for true
                // and 0 for false.
                stmt.bindLong(1, value.getId());
                final int _tmp;
                _tmp = value.isUnlocked() ? 1 : 0;
                stmt.bindLong(2, _tmp);
            }
        };
        this.deleteAllInstrumentsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every instruments row is removed; nothing here removes the
                // matching instrument_infos rows.
                final String _query = "DELETE FROM instruments";
                return _query;
            }
        };
        this.deleteAllInstrumentInfosStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Empties instrument_infos in the same way; unlock state survives clearInstruments
                // unless this one is run too.
                final String _query = "DELETE FROM instrument_infos";
                return _query;
            }
        };
    }

    @Override
    public Object insertInstruments(final List<InstrumentEntity> entities,
            Continuation<? super Unit> $completion) {
        // The true flag asks CoroutinesRoom.execute to treat this work as a write in a transaction
        // context; the Callable itself also opens the transaction it commits.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Wrapping the batch in one transaction makes it all-or-nothing: with OR ABORT, a
                // duplicate id in the third of five entities throws, and none of the five rows is
                // kept.
                database.beginTransaction();
                try {
                    instrumentInsertionAdapter.insert(entities);
                    // The success marker is set only after every entity is inserted; if insert
                    // throws, this line is skipped and endTransaction rolls the batch back. An
                    // empty list commits an empty transaction and writes nothing.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction runs in finally so the transaction is closed on both success
                    // and failure; without it the connection would stay inside an open
                    // transaction.
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertInstrumentInfos(final List<InstrumentInfoEntity> entities,
            Continuation<? super Unit> $completion) {
        // Same transaction pattern as insertInstruments, but duplicates do not throw here because
        // the info adapter replaces clashing rows.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    instrumentInfoInsertionAdapter.insert(entities);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getInstrumentsWithInfo(final List<String> instrumentLockType,
            final int recommendedCount,
            Continuation<? super List<InstrumentWithInfoEntity>> $completion) {
        // The SQL is assembled per call because the number of lock types decides how many
        // placeholders go inside IN (...).
        final StringBuilder _stringBuilder = new StringBuilder();
        // The first condition keeps a row when it is unlocked or when is_hidden is NULL or 0; the
        // LEFT JOIN leaves is_unlocked NULL for instruments with no info row.
        _stringBuilder.append("SELECT * FROM instruments LEFT JOIN instrument_infos ON instrument_infos.instrument_info_id = instruments.id WHERE (is_unlocked = 1 OR is_hidden IS NULL OR is_hidden = 0) AND lock_type IN (");
        final int _inputSize = instrumentLockType.size();
        // The bind loop below fills parameters 1 to _inputSize with the lock types, so this call
        // must leave exactly that many placeholders inside the parentheses.
        SqlPlaceholders.appendPlaceholders(_stringBuilder, _inputSize);
        // The NOT clause drops every row whose is_unlocked is 1, so only rows with no info row or
        // with is_unlocked 0 survive; taken with the first condition, a row returns only when
        // is_hidden is NULL or 0. Example: is_hidden 1 with is_unlocked 1 passes the first
        // condition but fails here. Rows come back by ascending position, and SQLite sorts NULLs
        // first, so rows stored with position 0 (written as NULL) lead the list.
        _stringBuilder.append(") AND NOT (is_unlocked IS NOT NULL AND is_unlocked = 1) ORDER BY position ASC LIMIT ");
        // The limit is a bound parameter rather than text; SQLite treats a negative LIMIT as no
        // limit, so a negative recommendedCount returns every matching row.
        _stringBuilder.append("?");
        _stringBuilder.append(" ");
        final String _sql = _stringBuilder.toString();
        // One parameter per lock type plus one for the limit: with lock types a and b, parameters
        // 1 and 2 hold them and parameter 3 holds recommendedCount, so _argCount is 3.
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // SQL parameters are numbered from 1 and take the list's iteration order; a null element
        // is bound as NULL, and lock_type IN (..., NULL) never matches on that element.
        for (String _item : instrumentLockType) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Set explicitly to the slot after the last lock type, so the limit lands on the final
        // placeholder whatever the loop left behind.
        _argIndex = 1 + _inputSize;
        _statement.bindLong(_argIndex, recommendedCount);
        // The signal is handed to CoroutinesRoom.execute, which ties it to the calling coroutine;
        // the query call itself receives null for its signal.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The false flag marks this as a read outside any transaction; the Callable runs away from
        // the caller, and the already-bound statement is captured by it.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<InstrumentWithInfoEntity>>() {
            @Override
            public List<InstrumentWithInfoEntity> call() throws Exception {
                // The two false/null arguments mean no cursor copy and no cancellation signal at
                // the query level; the cursor walks the rows of the bound statement.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Each lookup throws if the column is absent. SELECT * over the join returns
                    // both tables' columns, and their names do not overlap (id versus
                    // instrument_info_id), so every name resolves to a single column.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    final int _cursorIndexOfOriginalInstrumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_instrument_id");
                    final int _cursorIndexOfSoundfontUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sound_font_url");
                    final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_url");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
                    final int _cursorIndexOfGamePlaySkin = CursorUtil.getColumnIndexOrThrow(_cursor, "game_play_skin");
                    final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_type");
                    final int _cursorIndexOfLockValue = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_value");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfIsLongPlaying = CursorUtil.getColumnIndexOrThrow(_cursor, "is_long_playing");
                    final int _cursorIndexOfIsDefaultPlayBack = CursorUtil.getColumnIndexOrThrow(_cursor, "is_play_back_default");
                    final int _cursorIndexOfAccompanimentInstrumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "accompaniment_instrument_id");
                    final int _cursorIndexOfPlayWithSustain = CursorUtil.getColumnIndexOrThrow(_cursor, "play_with_sustain");
                    final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hidden");
                    final int _cursorIndexOfInstrumentInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "instrument_info_id");
                    final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
                    // getCount sizes the list up front to the number of result rows; an empty
                    // result yields an empty list, not null.
                    final List<InstrumentWithInfoEntity> _result = new ArrayList<InstrumentWithInfoEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final InstrumentEntity _tmpInstrumentEntity;
                        // An InstrumentEntity is built when any instrument column is non-null.
                        // Because the join starts from instruments, each returned row has an
                        // instruments side, so this branch is taken whenever the row carries
                        // instrument data.
                        if (!_cursor.isNull(_cursorIndexOfId) || !_cursor.isNull(_cursorIndexOfPosition) || !_cursor.isNull(_cursorIndexOfOriginalInstrumentId) || !_cursor.isNull(_cursorIndexOfSoundfontUrl) || !_cursor.isNull(_cursorIndexOfPreviewUrl) || !_cursor.isNull(_cursorIndexOfImageUrl) || !_cursor.isNull(_cursorIndexOfGamePlaySkin) || !_cursor.isNull(_cursorIndexOfLockType) || !_cursor.isNull(_cursorIndexOfLockValue) || !_cursor.isNull(_cursorIndexOfName) || !_cursor.isNull(_cursorIndexOfDescription) || !_cursor.isNull(_cursorIndexOfIsLongPlaying) || !_cursor.isNull(_cursorIndexOfIsDefaultPlayBack) || !_cursor.isNull(_cursorIndexOfAccompanimentInstrumentId) || !_cursor.isNull(_cursorIndexOfPlayWithSustain) || !_cursor.isNull(_cursorIndexOfIsHidden)) {
                            final int _tmpId;
                            // The three int columns are read without a null check; the constructor
                            // takes them as primitives.
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                            final int _tmpPosition;
                            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                            final int _tmpOriginalInstrumentId;
                            _tmpOriginalInstrumentId = _cursor.getInt(_cursorIndexOfOriginalInstrumentId);
                            final String _tmpSoundfontUrl;
                            // Text columns keep SQL NULL as Java null instead of reading a string
                            // from a NULL cell.
                            if (_cursor.isNull(_cursorIndexOfSoundfontUrl)) {
                                _tmpSoundfontUrl = null;
                            } else {
                                _tmpSoundfontUrl = _cursor.getString(_cursorIndexOfSoundfontUrl);
                            }
                            final String _tmpPreviewUrl;
                            if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
                                _tmpPreviewUrl = null;
                            } else {
                                _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                            }
                            final String _tmpImageUrl;
                            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                                _tmpImageUrl = null;
                            } else {
                                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                            }
                            final String _tmpGamePlaySkin;
                            if (_cursor.isNull(_cursorIndexOfGamePlaySkin)) {
                                _tmpGamePlaySkin = null;
                            } else {
                                _tmpGamePlaySkin = _cursor.getString(_cursorIndexOfGamePlaySkin);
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
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            }
                            final boolean _tmpIsLongPlaying;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIsLongPlaying);
                            // Any nonzero stored value reads as true; 0 reads as false, matching
                            // the 1/0 the insert adapter writes.
                            _tmpIsLongPlaying = _tmp != 0;
                            final boolean _tmpIsDefaultPlayBack;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefaultPlayBack);
                            _tmpIsDefaultPlayBack = _tmp_1 != 0;
                            final Integer _tmpAccompanimentInstrumentId;
                            // Read as a nullable Integer so an instrument with no accompaniment
                            // keeps null rather than a number.
                            if (_cursor.isNull(_cursorIndexOfAccompanimentInstrumentId)) {
                                _tmpAccompanimentInstrumentId = null;
                            } else {
                                _tmpAccompanimentInstrumentId = _cursor.getInt(_cursorIndexOfAccompanimentInstrumentId);
                            }
                            final boolean _tmpPlayWithSustain;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfPlayWithSustain);
                            _tmpPlayWithSustain = _tmp_2 != 0;
                            final boolean _tmpIsHidden;
                            final int _tmp_3;
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsHidden);
                            _tmpIsHidden = _tmp_3 != 0;
                            // The sixteen constructor arguments follow the same order as the
                            // insert column list.
                            _tmpInstrumentEntity = new InstrumentEntity(_tmpId,_tmpPosition,_tmpOriginalInstrumentId,_tmpSoundfontUrl,_tmpPreviewUrl,_tmpImageUrl,_tmpGamePlaySkin,_tmpLockType,_tmpLockValue,_tmpName,_tmpDescription,_tmpIsLongPlaying,_tmpIsDefaultPlayBack,_tmpAccompanimentInstrumentId,_tmpPlayWithSustain,_tmpIsHidden);
                        } else  {
                            _tmpInstrumentEntity = null;
                        }
                        final InstrumentInfoEntity _tmpInstrumentInfoEntity;
                        // When the LEFT JOIN finds no info row, both info columns are NULL and the
                        // info part stays null, which callers see as no unlock record.
                        if (!_cursor.isNull(_cursorIndexOfInstrumentInfoId) || !_cursor.isNull(_cursorIndexOfIsUnlocked)) {
                            final int _tmpId_1;
                            _tmpId_1 = _cursor.getInt(_cursorIndexOfInstrumentInfoId);
                            // The id goes through the constructor and the unlock flag through a
                            // setter, so the flag is set after construction.
                            _tmpInstrumentInfoEntity = new InstrumentInfoEntity(_tmpId_1);
                            final boolean _tmpIsUnlocked;
                            final int _tmp_4;
                            _tmp_4 = _cursor.getInt(_cursorIndexOfIsUnlocked);
                            _tmpIsUnlocked = _tmp_4 != 0;
                            _tmpInstrumentInfoEntity.setUnlocked(_tmpIsUnlocked);
                        } else  {
                            _tmpInstrumentInfoEntity = null;
                        }
                        // instrumentEntity is assigned as a field while the info part goes through
                        // its setter; each row yields one wrapper.
                        final InstrumentWithInfoEntity _item_1 = new InstrumentWithInfoEntity();
                        _item_1.instrumentEntity = _tmpInstrumentEntity;
                        _item_1.setInstrumentInfoEntity(_tmpInstrumentInfoEntity);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the statement is released, on success and on
                    // exceptions alike; releasing returns the query object to Room's pool, so it
                    // must not be used after this point.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getInstrumentInfosByIds(final Set<Integer> instrumentInfoIds,
            Continuation<? super List<InstrumentInfoEntity>> $completion) {
        final StringBuilder _stringBuilder = new StringBuilder();
        // Reads unlock records only, without the join, so instruments that have no info row do not
        // appear.
        _stringBuilder.append("SELECT * FROM instrument_infos WHERE instrument_info_id IN (");
        final int _inputSize = instrumentInfoIds.size();
        SqlPlaceholders.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // No fixed parameters precede the IN list, so the count equals the number of ids.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Ids are bound in the set's iteration order, which does not change which rows match; a
        // null id is bound as NULL and matches nothing. No ORDER BY is given, so result order is
        // left to SQLite.
        for (Integer _item : instrumentInfoIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<InstrumentInfoEntity>>() {
            @Override
            public List<InstrumentInfoEntity> call() throws Exception {
                // Runs on the executor chosen by CoroutinesRoom.execute, like the other suspending
                // reads.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfInstrumentInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "instrument_info_id");
                    final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
                    final List<InstrumentInfoEntity> _result = new ArrayList<InstrumentInfoEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final InstrumentInfoEntity _item_1;
                        final int _tmpId;
                        // No null check here: both columns are read straight into the entity for
                        // every returned row.
                        _tmpId = _cursor.getInt(_cursorIndexOfInstrumentInfoId);
                        _item_1 = new InstrumentInfoEntity(_tmpId);
                        final boolean _tmpIsUnlocked;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsUnlocked);
                        _tmpIsUnlocked = _tmp != 0;
                        // The unlock flag is applied after construction, as in the join mappings.
                        _item_1.setUnlocked(_tmpIsUnlocked);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object clearInstruments(Continuation<? super Unit> $completion) {
        // Write context with a transaction, like the insert methods.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired before the transaction opens and released only
                // after it closes, so one compiled DELETE is reused across calls.
                final SupportSQLiteStatement _stmt = deleteAllInstrumentsStatement.acquire();
                database.beginTransaction();
                try {
                    // Removes all instruments rows; the count of deleted rows is ignored.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Released in finally after endTransaction so the shared statement is returned
                    // even when the delete throws.
                    deleteAllInstrumentsStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object clearInstrumentInfos(Continuation<? super Unit> $completion) {
        // Same sequence as clearInstruments but on instrument_infos; the two clears are
        // independent transactions, so one can succeed while the other fails.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquire, execute, release follow the same order as in clearInstruments.
                final SupportSQLiteStatement _stmt = deleteAllInstrumentInfosStatement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllInstrumentInfosStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public InstrumentWithInfoEntity getInstrumentWithInfoById(final int instrumentId) {
        // Blocking lookup of one instrument by id, with no hidden or unlock filter, so hidden
        // instruments are returned too.
        final String _sql = "SELECT * FROM instruments LEFT JOIN instrument_infos ON instrument_infos.instrument_info_id = instruments.id WHERE (id = ?) LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, instrumentId);
        // Room guard for blocking calls: it rejects running this query from a coroutine context
        // that carries a suspending transaction without being on its thread.
        database.assertNotSuspendingTransaction();
        // Unlike the suspending reads, this query runs on the calling thread.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfOriginalInstrumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_instrument_id");
            final int _cursorIndexOfSoundfontUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sound_font_url");
            final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_url");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfGamePlaySkin = CursorUtil.getColumnIndexOrThrow(_cursor, "game_play_skin");
            final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_type");
            final int _cursorIndexOfLockValue = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_value");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfIsLongPlaying = CursorUtil.getColumnIndexOrThrow(_cursor, "is_long_playing");
            final int _cursorIndexOfIsDefaultPlayBack = CursorUtil.getColumnIndexOrThrow(_cursor, "is_play_back_default");
            final int _cursorIndexOfAccompanimentInstrumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "accompaniment_instrument_id");
            final int _cursorIndexOfPlayWithSustain = CursorUtil.getColumnIndexOrThrow(_cursor, "play_with_sustain");
            final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hidden");
            final int _cursorIndexOfInstrumentInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "instrument_info_id");
            final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
            final InstrumentWithInfoEntity _result;
            // moveToFirst is false when no instrument has this id, and the method then returns
            // null; LIMIT 1 makes a second row impossible.
            if(_cursor.moveToFirst()) {
                final InstrumentEntity _tmpInstrumentEntity;
                // Same any-column-non-null rule as the list queries; a matching instruments row
                // always fills this side.
                if (!_cursor.isNull(_cursorIndexOfId) || !_cursor.isNull(_cursorIndexOfPosition) || !_cursor.isNull(_cursorIndexOfOriginalInstrumentId) || !_cursor.isNull(_cursorIndexOfSoundfontUrl) || !_cursor.isNull(_cursorIndexOfPreviewUrl) || !_cursor.isNull(_cursorIndexOfImageUrl) || !_cursor.isNull(_cursorIndexOfGamePlaySkin) || !_cursor.isNull(_cursorIndexOfLockType) || !_cursor.isNull(_cursorIndexOfLockValue) || !_cursor.isNull(_cursorIndexOfName) || !_cursor.isNull(_cursorIndexOfDescription) || !_cursor.isNull(_cursorIndexOfIsLongPlaying) || !_cursor.isNull(_cursorIndexOfIsDefaultPlayBack) || !_cursor.isNull(_cursorIndexOfAccompanimentInstrumentId) || !_cursor.isNull(_cursorIndexOfPlayWithSustain) || !_cursor.isNull(_cursorIndexOfIsHidden)) {
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    final int _tmpPosition;
                    _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                    final int _tmpOriginalInstrumentId;
                    _tmpOriginalInstrumentId = _cursor.getInt(_cursorIndexOfOriginalInstrumentId);
                    final String _tmpSoundfontUrl;
                    if (_cursor.isNull(_cursorIndexOfSoundfontUrl)) {
                        _tmpSoundfontUrl = null;
                    } else {
                        _tmpSoundfontUrl = _cursor.getString(_cursorIndexOfSoundfontUrl);
                    }
                    final String _tmpPreviewUrl;
                    if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
                        _tmpPreviewUrl = null;
                    } else {
                        _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                    }
                    final String _tmpImageUrl;
                    if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                        _tmpImageUrl = null;
                    } else {
                        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                    }
                    final String _tmpGamePlaySkin;
                    if (_cursor.isNull(_cursorIndexOfGamePlaySkin)) {
                        _tmpGamePlaySkin = null;
                    } else {
                        _tmpGamePlaySkin = _cursor.getString(_cursorIndexOfGamePlaySkin);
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
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmpDescription;
                    if (_cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    }
                    final boolean _tmpIsLongPlaying;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsLongPlaying);
                    _tmpIsLongPlaying = _tmp != 0;
                    final boolean _tmpIsDefaultPlayBack;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefaultPlayBack);
                    _tmpIsDefaultPlayBack = _tmp_1 != 0;
                    final Integer _tmpAccompanimentInstrumentId;
                    if (_cursor.isNull(_cursorIndexOfAccompanimentInstrumentId)) {
                        _tmpAccompanimentInstrumentId = null;
                    } else {
                        _tmpAccompanimentInstrumentId = _cursor.getInt(_cursorIndexOfAccompanimentInstrumentId);
                    }
                    final boolean _tmpPlayWithSustain;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfPlayWithSustain);
                    _tmpPlayWithSustain = _tmp_2 != 0;
                    final boolean _tmpIsHidden;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsHidden);
                    _tmpIsHidden = _tmp_3 != 0;
                    _tmpInstrumentEntity = new InstrumentEntity(_tmpId,_tmpPosition,_tmpOriginalInstrumentId,_tmpSoundfontUrl,_tmpPreviewUrl,_tmpImageUrl,_tmpGamePlaySkin,_tmpLockType,_tmpLockValue,_tmpName,_tmpDescription,_tmpIsLongPlaying,_tmpIsDefaultPlayBack,_tmpAccompanimentInstrumentId,_tmpPlayWithSustain,_tmpIsHidden);
                } else  {
                    _tmpInstrumentEntity = null;
                }
                final InstrumentInfoEntity _tmpInstrumentInfoEntity;
                // A missing info row leaves both info columns NULL, so the result carries an
                // instrument with a null info part.
                if (!_cursor.isNull(_cursorIndexOfInstrumentInfoId) || !_cursor.isNull(_cursorIndexOfIsUnlocked)) {
                    final int _tmpId_1;
                    _tmpId_1 = _cursor.getInt(_cursorIndexOfInstrumentInfoId);
                    _tmpInstrumentInfoEntity = new InstrumentInfoEntity(_tmpId_1);
                    final boolean _tmpIsUnlocked;
                    final int _tmp_4;
                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsUnlocked);
                    _tmpIsUnlocked = _tmp_4 != 0;
                    _tmpInstrumentInfoEntity.setUnlocked(_tmpIsUnlocked);
                } else  {
                    _tmpInstrumentInfoEntity = null;
                }
                // A single wrapper is built from the first row only.
                _result = new InstrumentWithInfoEntity();
                _result.instrumentEntity = _tmpInstrumentEntity;
                _result.setInstrumentInfoEntity(_tmpInstrumentInfoEntity);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closed and released in finally, so the pooled query goes back even if mapping
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<InstrumentWithInfoEntity> getInstrumentsWithInfoByIds(final Set<Integer> instrumentIds) {
        // Blocking query for several instruments by id that applies the hidden filter but not the
        // unlocked exclusion used by getInstrumentsWithInfo.
        final StringBuilder _stringBuilder = new StringBuilder();
        // Worked cases for the filter: is_hidden 1 with is_unlocked 1 is kept; is_hidden 1 with no
        // info row gives NULL = 1 and fails the other two tests, so it is dropped; is_hidden 0 is
        // kept whatever the info row says.
        _stringBuilder.append("SELECT * FROM instruments LEFT JOIN instrument_infos ON instrument_infos.instrument_info_id = instruments.id WHERE (is_unlocked = 1 OR is_hidden IS NULL OR is_hidden = 0) AND (id IN (");
        final int _inputSize = instrumentIds.size();
        SqlPlaceholders.appendPlaceholders(_stringBuilder, _inputSize);
        // The two closing parentheses end the IN list and the parenthesised id condition opened in
        // the first SQL fragment.
        _stringBuilder.append("))");
        final String _sql = _stringBuilder.toString();
        // Only the id list is bound, one parameter per id.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A null id binds NULL and matches no row; ids not present in the table are skipped, so
        // the list can be shorter than the set.
        for (Integer _item : instrumentIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // Same blocking-call guard as getInstrumentWithInfoById; this query also runs on the
        // caller's thread.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfOriginalInstrumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_instrument_id");
            final int _cursorIndexOfSoundfontUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sound_font_url");
            final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_url");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfGamePlaySkin = CursorUtil.getColumnIndexOrThrow(_cursor, "game_play_skin");
            final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_type");
            final int _cursorIndexOfLockValue = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_value");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfIsLongPlaying = CursorUtil.getColumnIndexOrThrow(_cursor, "is_long_playing");
            final int _cursorIndexOfIsDefaultPlayBack = CursorUtil.getColumnIndexOrThrow(_cursor, "is_play_back_default");
            final int _cursorIndexOfAccompanimentInstrumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "accompaniment_instrument_id");
            final int _cursorIndexOfPlayWithSustain = CursorUtil.getColumnIndexOrThrow(_cursor, "play_with_sustain");
            final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hidden");
            final int _cursorIndexOfInstrumentInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "instrument_info_id");
            final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
            // No ORDER BY is given, so the list order is left to SQLite rather than the set's
            // order.
            final List<InstrumentWithInfoEntity> _result = new ArrayList<InstrumentWithInfoEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final InstrumentEntity _tmpInstrumentEntity;
                // Instrument side is built from any non-null instrument column, as in the other
                // join reads.
                if (!_cursor.isNull(_cursorIndexOfId) || !_cursor.isNull(_cursorIndexOfPosition) || !_cursor.isNull(_cursorIndexOfOriginalInstrumentId) || !_cursor.isNull(_cursorIndexOfSoundfontUrl) || !_cursor.isNull(_cursorIndexOfPreviewUrl) || !_cursor.isNull(_cursorIndexOfImageUrl) || !_cursor.isNull(_cursorIndexOfGamePlaySkin) || !_cursor.isNull(_cursorIndexOfLockType) || !_cursor.isNull(_cursorIndexOfLockValue) || !_cursor.isNull(_cursorIndexOfName) || !_cursor.isNull(_cursorIndexOfDescription) || !_cursor.isNull(_cursorIndexOfIsLongPlaying) || !_cursor.isNull(_cursorIndexOfIsDefaultPlayBack) || !_cursor.isNull(_cursorIndexOfAccompanimentInstrumentId) || !_cursor.isNull(_cursorIndexOfPlayWithSustain) || !_cursor.isNull(_cursorIndexOfIsHidden)) {
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    final int _tmpPosition;
                    _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                    final int _tmpOriginalInstrumentId;
                    _tmpOriginalInstrumentId = _cursor.getInt(_cursorIndexOfOriginalInstrumentId);
                    final String _tmpSoundfontUrl;
                    if (_cursor.isNull(_cursorIndexOfSoundfontUrl)) {
                        _tmpSoundfontUrl = null;
                    } else {
                        _tmpSoundfontUrl = _cursor.getString(_cursorIndexOfSoundfontUrl);
                    }
                    final String _tmpPreviewUrl;
                    if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
                        _tmpPreviewUrl = null;
                    } else {
                        _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                    }
                    final String _tmpImageUrl;
                    if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                        _tmpImageUrl = null;
                    } else {
                        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                    }
                    final String _tmpGamePlaySkin;
                    if (_cursor.isNull(_cursorIndexOfGamePlaySkin)) {
                        _tmpGamePlaySkin = null;
                    } else {
                        _tmpGamePlaySkin = _cursor.getString(_cursorIndexOfGamePlaySkin);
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
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmpDescription;
                    if (_cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    }
                    final boolean _tmpIsLongPlaying;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsLongPlaying);
                    _tmpIsLongPlaying = _tmp != 0;
                    final boolean _tmpIsDefaultPlayBack;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefaultPlayBack);
                    _tmpIsDefaultPlayBack = _tmp_1 != 0;
                    final Integer _tmpAccompanimentInstrumentId;
                    if (_cursor.isNull(_cursorIndexOfAccompanimentInstrumentId)) {
                        _tmpAccompanimentInstrumentId = null;
                    } else {
                        _tmpAccompanimentInstrumentId = _cursor.getInt(_cursorIndexOfAccompanimentInstrumentId);
                    }
                    final boolean _tmpPlayWithSustain;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfPlayWithSustain);
                    _tmpPlayWithSustain = _tmp_2 != 0;
                    final boolean _tmpIsHidden;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsHidden);
                    _tmpIsHidden = _tmp_3 != 0;
                    _tmpInstrumentEntity = new InstrumentEntity(_tmpId,_tmpPosition,_tmpOriginalInstrumentId,_tmpSoundfontUrl,_tmpPreviewUrl,_tmpImageUrl,_tmpGamePlaySkin,_tmpLockType,_tmpLockValue,_tmpName,_tmpDescription,_tmpIsLongPlaying,_tmpIsDefaultPlayBack,_tmpAccompanimentInstrumentId,_tmpPlayWithSustain,_tmpIsHidden);
                } else  {
                    _tmpInstrumentEntity = null;
                }
                final InstrumentInfoEntity _tmpInstrumentInfoEntity;
                // A row with no info row gets a null info part, the same as in the other join
                // reads.
                if (!_cursor.isNull(_cursorIndexOfInstrumentInfoId) || !_cursor.isNull(_cursorIndexOfIsUnlocked)) {
                    final int _tmpId_1;
                    _tmpId_1 = _cursor.getInt(_cursorIndexOfInstrumentInfoId);
                    _tmpInstrumentInfoEntity = new InstrumentInfoEntity(_tmpId_1);
                    final boolean _tmpIsUnlocked;
                    final int _tmp_4;
                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsUnlocked);
                    _tmpIsUnlocked = _tmp_4 != 0;
                    _tmpInstrumentInfoEntity.setUnlocked(_tmpIsUnlocked);
                } else  {
                    _tmpInstrumentInfoEntity = null;
                }
                final InstrumentWithInfoEntity _item_1 = new InstrumentWithInfoEntity();
                _item_1.instrumentEntity = _tmpInstrumentEntity;
                _item_1.setInstrumentInfoEntity(_tmpInstrumentInfoEntity);
                // One wrapper per cursor row; duplicate ids in the input do not produce duplicate
                // rows because the set holds each id once.
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Object getInstrumentsByQuery(final SupportSQLiteQuery query,
            Continuation<? super List<InstrumentWithInfoEntity>> $completion) {
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Read context with a cancellation signal, like the other suspending reads; the query is
        // not bound here because it arrives ready to run.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<InstrumentWithInfoEntity>>() {
            @Override
            public List<InstrumentWithInfoEntity> call() throws Exception {
                // The caller's query object is run as given; this method neither binds nor
                // releases it.
                final Cursor _cursor = DBUtil.query(database, query, false, null);
                try {
                    // A raw query may leave out columns; missing ones have index -1.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
                    final int _cursorIndexOfPosition = CursorUtil.getColumnIndex(_cursor, "position");
                    final int _cursorIndexOfOriginalInstrumentId = CursorUtil.getColumnIndex(_cursor, "original_instrument_id");
                    final int _cursorIndexOfSoundfontUrl = CursorUtil.getColumnIndex(_cursor, "sound_font_url");
                    final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndex(_cursor, "preview_url");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndex(_cursor, "image_url");
                    final int _cursorIndexOfGamePlaySkin = CursorUtil.getColumnIndex(_cursor, "game_play_skin");
                    final int _cursorIndexOfLockType = CursorUtil.getColumnIndex(_cursor, "lock_type");
                    final int _cursorIndexOfLockValue = CursorUtil.getColumnIndex(_cursor, "lock_value");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
                    final int _cursorIndexOfIsLongPlaying = CursorUtil.getColumnIndex(_cursor, "is_long_playing");
                    final int _cursorIndexOfIsDefaultPlayBack = CursorUtil.getColumnIndex(_cursor, "is_play_back_default");
                    final int _cursorIndexOfAccompanimentInstrumentId = CursorUtil.getColumnIndex(_cursor, "accompaniment_instrument_id");
                    final int _cursorIndexOfPlayWithSustain = CursorUtil.getColumnIndex(_cursor, "play_with_sustain");
                    final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndex(_cursor, "is_hidden");
                    final int _cursorIndexOfInstrumentInfoId = CursorUtil.getColumnIndex(_cursor, "instrument_info_id");
                    final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndex(_cursor, "is_unlocked");
                    final List<InstrumentWithInfoEntity> _result = new ArrayList<InstrumentWithInfoEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final InstrumentEntity _tmpInstrumentEntity;
                        // The test is inverted compared with the other reads: the instrument side
                        // is null only when every instrument column is either missing from the
                        // query or NULL in this row. Example: a query returning only
                        // instrument_info_id and is_unlocked yields a null instrument side on
                        // every row.
                        if ((_cursorIndexOfId == (-1) || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfPosition == (-1) || _cursor.isNull(_cursorIndexOfPosition)) && (_cursorIndexOfOriginalInstrumentId == (-1) || _cursor.isNull(_cursorIndexOfOriginalInstrumentId)) && (_cursorIndexOfSoundfontUrl == (-1) || _cursor.isNull(_cursorIndexOfSoundfontUrl)) && (_cursorIndexOfPreviewUrl == (-1) || _cursor.isNull(_cursorIndexOfPreviewUrl)) && (_cursorIndexOfImageUrl == (-1) || _cursor.isNull(_cursorIndexOfImageUrl)) && (_cursorIndexOfGamePlaySkin == (-1) || _cursor.isNull(_cursorIndexOfGamePlaySkin)) && (_cursorIndexOfLockType == (-1) || _cursor.isNull(_cursorIndexOfLockType)) && (_cursorIndexOfLockValue == (-1) || _cursor.isNull(_cursorIndexOfLockValue)) && (_cursorIndexOfName == (-1) || _cursor.isNull(_cursorIndexOfName)) && (_cursorIndexOfDescription == (-1) || _cursor.isNull(_cursorIndexOfDescription)) && (_cursorIndexOfIsLongPlaying == (-1) || _cursor.isNull(_cursorIndexOfIsLongPlaying)) && (_cursorIndexOfIsDefaultPlayBack == (-1) || _cursor.isNull(_cursorIndexOfIsDefaultPlayBack)) && (_cursorIndexOfAccompanimentInstrumentId == (-1) || _cursor.isNull(_cursorIndexOfAccompanimentInstrumentId)) && (_cursorIndexOfPlayWithSustain == (-1) || _cursor.isNull(_cursorIndexOfPlayWithSustain)) && (_cursorIndexOfIsHidden == (-1) || _cursor.isNull(_cursorIndexOfIsHidden))) {
                            _tmpInstrumentEntity = null;
                        } else {
                            final int _tmpId;
                            // A column the query did not select reads as 0, so a query without id
                            // yields an instrument with id 0.
                            if (_cursorIndexOfId == -1) {
                                _tmpId = 0;
                            } else {
                                _tmpId = _cursor.getInt(_cursorIndexOfId);
                            }
                            final int _tmpPosition;
                            if (_cursorIndexOfPosition == -1) {
                                _tmpPosition = 0;
                            } else {
                                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                            }
                            final int _tmpOriginalInstrumentId;
                            if (_cursorIndexOfOriginalInstrumentId == -1) {
                                _tmpOriginalInstrumentId = 0;
                            } else {
                                _tmpOriginalInstrumentId = _cursor.getInt(_cursorIndexOfOriginalInstrumentId);
                            }
                            final String _tmpSoundfontUrl;
                            // Text fields are null when the column is missing or holds NULL.
                            if (_cursorIndexOfSoundfontUrl == -1 || _cursor.isNull(_cursorIndexOfSoundfontUrl)) {
                                _tmpSoundfontUrl = null;
                            } else {
                                _tmpSoundfontUrl = _cursor.getString(_cursorIndexOfSoundfontUrl);
                            }
                            final String _tmpPreviewUrl;
                            if (_cursorIndexOfPreviewUrl == -1 || _cursor.isNull(_cursorIndexOfPreviewUrl)) {
                                _tmpPreviewUrl = null;
                            } else {
                                _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                            }
                            final String _tmpImageUrl;
                            if (_cursorIndexOfImageUrl == -1 || _cursor.isNull(_cursorIndexOfImageUrl)) {
                                _tmpImageUrl = null;
                            } else {
                                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                            }
                            final String _tmpGamePlaySkin;
                            if (_cursorIndexOfGamePlaySkin == -1 || _cursor.isNull(_cursorIndexOfGamePlaySkin)) {
                                _tmpGamePlaySkin = null;
                            } else {
                                _tmpGamePlaySkin = _cursor.getString(_cursorIndexOfGamePlaySkin);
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
                            final String _tmpName;
                            if (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpDescription;
                            if (_cursorIndexOfDescription == -1 || _cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            }
                            // A missing flag column reads as 0 and therefore false.
                            final boolean _tmpIsLongPlaying;
                            final int _tmp;
                            if (_cursorIndexOfIsLongPlaying == -1) {
                                _tmp = 0;
                            } else {
                                _tmp = _cursor.getInt(_cursorIndexOfIsLongPlaying);
                            }
                            _tmpIsLongPlaying = _tmp != 0;
                            final boolean _tmpIsDefaultPlayBack;
                            final int _tmp_1;
                            if (_cursorIndexOfIsDefaultPlayBack == -1) {
                                _tmp_1 = 0;
                            } else {
                                _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefaultPlayBack);
                            }
                            _tmpIsDefaultPlayBack = _tmp_1 != 0;
                            // A missing accompaniment column leaves null, the same as a stored
                            // NULL.
                            final Integer _tmpAccompanimentInstrumentId;
                            if (_cursorIndexOfAccompanimentInstrumentId == -1 || _cursor.isNull(_cursorIndexOfAccompanimentInstrumentId)) {
                                _tmpAccompanimentInstrumentId = null;
                            } else {
                                _tmpAccompanimentInstrumentId = _cursor.getInt(_cursorIndexOfAccompanimentInstrumentId);
                            }
                            final boolean _tmpPlayWithSustain;
                            final int _tmp_2;
                            if (_cursorIndexOfPlayWithSustain == -1) {
                                _tmp_2 = 0;
                            } else {
                                _tmp_2 = _cursor.getInt(_cursorIndexOfPlayWithSustain);
                            }
                            _tmpPlayWithSustain = _tmp_2 != 0;
                            final boolean _tmpIsHidden;
                            final int _tmp_3;
                            if (_cursorIndexOfIsHidden == -1) {
                                _tmp_3 = 0;
                            } else {
                                _tmp_3 = _cursor.getInt(_cursorIndexOfIsHidden);
                            }
                            _tmpIsHidden = _tmp_3 != 0;
                            _tmpInstrumentEntity = new InstrumentEntity(_tmpId,_tmpPosition,_tmpOriginalInstrumentId,_tmpSoundfontUrl,_tmpPreviewUrl,_tmpImageUrl,_tmpGamePlaySkin,_tmpLockType,_tmpLockValue,_tmpName,_tmpDescription,_tmpIsLongPlaying,_tmpIsDefaultPlayBack,_tmpAccompanimentInstrumentId,_tmpPlayWithSustain,_tmpIsHidden);
                        }
                        final InstrumentInfoEntity _tmpInstrumentInfoEntity;
                        // The info side is null only when both info columns are missing or NULL.
                        if ((_cursorIndexOfInstrumentInfoId == (-1) || _cursor.isNull(_cursorIndexOfInstrumentInfoId)) && (_cursorIndexOfIsUnlocked == (-1) || _cursor.isNull(_cursorIndexOfIsUnlocked))) {
                            _tmpInstrumentInfoEntity = null;
                        } else {
                            final int _tmpId_1;
                            // A query with is_unlocked but no instrument_info_id yields an info
                            // entity with id 0.
                            if (_cursorIndexOfInstrumentInfoId == -1) {
                                _tmpId_1 = 0;
                            } else {
                                _tmpId_1 = _cursor.getInt(_cursorIndexOfInstrumentInfoId);
                            }
                            _tmpInstrumentInfoEntity = new InstrumentInfoEntity(_tmpId_1);
                            // When is_unlocked is not in the query, setUnlocked is never called,
                            // so the flag keeps whatever InstrumentInfoEntity starts with.
                            if (_cursorIndexOfIsUnlocked != -1) {
                                final boolean _tmpIsUnlocked;
                                final int _tmp_4;
                                _tmp_4 = _cursor.getInt(_cursorIndexOfIsUnlocked);
                                _tmpIsUnlocked = _tmp_4 != 0;
                                _tmpInstrumentInfoEntity.setUnlocked(_tmpIsUnlocked);
                            }
                        }
                        // Each row becomes one wrapper even when both of its parts are null.
                        final InstrumentWithInfoEntity _item = new InstrumentWithInfoEntity();
                        _item.instrumentEntity = _tmpInstrumentEntity;
                        _item.setInstrumentInfoEntity(_tmpInstrumentInfoEntity);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed; the query object belongs to the caller, so there
                    // is nothing to return to Room's pool here.
                    _cursor.close();
                }
            }
        }, $completion);
    }

    @Override
    public Object getInstrumentsByName(final String name,
            Continuation<? super List<InstrumentWithInfoEntity>> $completion) {
        // Net effect of the conditions: lock_type equals the argument, is_hidden is NULL or 0, and
        // is_unlocked is not 1.
        final String _sql = "SELECT * FROM instruments LEFT JOIN instrument_infos ON instrument_infos.instrument_info_id = instruments.id WHERE (is_unlocked = 1 OR is_hidden IS NULL OR is_hidden = 0) AND lock_type = ? AND NOT (is_unlocked IS NOT NULL AND is_unlocked = 1)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument is bound as NULL, and lock_type = NULL is never true, so the result is
        // an empty list.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<InstrumentWithInfoEntity>>() {
            @Override
            public List<InstrumentWithInfoEntity> call() throws Exception {
                // The statement was bound before execute and is released in finally below, so each
                // call works on its own query object.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    final int _cursorIndexOfOriginalInstrumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_instrument_id");
                    final int _cursorIndexOfSoundfontUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sound_font_url");
                    final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_url");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
                    final int _cursorIndexOfGamePlaySkin = CursorUtil.getColumnIndexOrThrow(_cursor, "game_play_skin");
                    final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_type");
                    final int _cursorIndexOfLockValue = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_value");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfIsLongPlaying = CursorUtil.getColumnIndexOrThrow(_cursor, "is_long_playing");
                    final int _cursorIndexOfIsDefaultPlayBack = CursorUtil.getColumnIndexOrThrow(_cursor, "is_play_back_default");
                    final int _cursorIndexOfAccompanimentInstrumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "accompaniment_instrument_id");
                    final int _cursorIndexOfPlayWithSustain = CursorUtil.getColumnIndexOrThrow(_cursor, "play_with_sustain");
                    final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hidden");
                    final int _cursorIndexOfInstrumentInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "instrument_info_id");
                    final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
                    final List<InstrumentWithInfoEntity> _result = new ArrayList<InstrumentWithInfoEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final InstrumentEntity _tmpInstrumentEntity;
                        // Instrument side built when any instrument column is non-null, as in the
                        // other join reads.
                        if (!_cursor.isNull(_cursorIndexOfId) || !_cursor.isNull(_cursorIndexOfPosition) || !_cursor.isNull(_cursorIndexOfOriginalInstrumentId) || !_cursor.isNull(_cursorIndexOfSoundfontUrl) || !_cursor.isNull(_cursorIndexOfPreviewUrl) || !_cursor.isNull(_cursorIndexOfImageUrl) || !_cursor.isNull(_cursorIndexOfGamePlaySkin) || !_cursor.isNull(_cursorIndexOfLockType) || !_cursor.isNull(_cursorIndexOfLockValue) || !_cursor.isNull(_cursorIndexOfName) || !_cursor.isNull(_cursorIndexOfDescription) || !_cursor.isNull(_cursorIndexOfIsLongPlaying) || !_cursor.isNull(_cursorIndexOfIsDefaultPlayBack) || !_cursor.isNull(_cursorIndexOfAccompanimentInstrumentId) || !_cursor.isNull(_cursorIndexOfPlayWithSustain) || !_cursor.isNull(_cursorIndexOfIsHidden)) {
                            final int _tmpId;
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                            final int _tmpPosition;
                            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                            final int _tmpOriginalInstrumentId;
                            _tmpOriginalInstrumentId = _cursor.getInt(_cursorIndexOfOriginalInstrumentId);
                            final String _tmpSoundfontUrl;
                            if (_cursor.isNull(_cursorIndexOfSoundfontUrl)) {
                                _tmpSoundfontUrl = null;
                            } else {
                                _tmpSoundfontUrl = _cursor.getString(_cursorIndexOfSoundfontUrl);
                            }
                            final String _tmpPreviewUrl;
                            if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
                                _tmpPreviewUrl = null;
                            } else {
                                _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                            }
                            final String _tmpImageUrl;
                            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                                _tmpImageUrl = null;
                            } else {
                                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                            }
                            final String _tmpGamePlaySkin;
                            if (_cursor.isNull(_cursorIndexOfGamePlaySkin)) {
                                _tmpGamePlaySkin = null;
                            } else {
                                _tmpGamePlaySkin = _cursor.getString(_cursorIndexOfGamePlaySkin);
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
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            }
                            final boolean _tmpIsLongPlaying;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIsLongPlaying);
                            _tmpIsLongPlaying = _tmp != 0;
                            final boolean _tmpIsDefaultPlayBack;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefaultPlayBack);
                            _tmpIsDefaultPlayBack = _tmp_1 != 0;
                            final Integer _tmpAccompanimentInstrumentId;
                            if (_cursor.isNull(_cursorIndexOfAccompanimentInstrumentId)) {
                                _tmpAccompanimentInstrumentId = null;
                            } else {
                                _tmpAccompanimentInstrumentId = _cursor.getInt(_cursorIndexOfAccompanimentInstrumentId);
                            }
                            final boolean _tmpPlayWithSustain;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfPlayWithSustain);
                            _tmpPlayWithSustain = _tmp_2 != 0;
                            final boolean _tmpIsHidden;
                            final int _tmp_3;
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsHidden);
                            _tmpIsHidden = _tmp_3 != 0;
                            _tmpInstrumentEntity = new InstrumentEntity(_tmpId,_tmpPosition,_tmpOriginalInstrumentId,_tmpSoundfontUrl,_tmpPreviewUrl,_tmpImageUrl,_tmpGamePlaySkin,_tmpLockType,_tmpLockValue,_tmpName,_tmpDescription,_tmpIsLongPlaying,_tmpIsDefaultPlayBack,_tmpAccompanimentInstrumentId,_tmpPlayWithSustain,_tmpIsHidden);
                        } else  {
                            _tmpInstrumentEntity = null;
                        }
                        final InstrumentInfoEntity _tmpInstrumentInfoEntity;
                        // Null info part when the instrument has no info row.
                        if (!_cursor.isNull(_cursorIndexOfInstrumentInfoId) || !_cursor.isNull(_cursorIndexOfIsUnlocked)) {
                            final int _tmpId_1;
                            _tmpId_1 = _cursor.getInt(_cursorIndexOfInstrumentInfoId);
                            _tmpInstrumentInfoEntity = new InstrumentInfoEntity(_tmpId_1);
                            final boolean _tmpIsUnlocked;
                            final int _tmp_4;
                            _tmp_4 = _cursor.getInt(_cursorIndexOfIsUnlocked);
                            _tmpIsUnlocked = _tmp_4 != 0;
                            _tmpInstrumentInfoEntity.setUnlocked(_tmpIsUnlocked);
                        } else  {
                            _tmpInstrumentInfoEntity = null;
                        }
                        final InstrumentWithInfoEntity _item_1 = new InstrumentWithInfoEntity();
                        _item_1.instrumentEntity = _tmpInstrumentEntity;
                        _item_1.setInstrumentInfoEntity(_tmpInstrumentInfoEntity);
                        // Rows are added in cursor order, which no ORDER BY fixes for this query.
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getInstrumentIds(Continuation<? super List<Integer>> $completion) {
        final String _sql = "SELECT id FROM instruments WHERE lock_type = 'premium'";
        // No parameters: the lock type is a literal inside the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<Integer>>() {
            @Override
            public List<Integer> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Integer _item;
                        // The query selects a single column, so index 0 is read directly; a NULL
                        // id becomes a null element in the list.
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getInt(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getAllInstrumentInfos(Continuation<? super List<InstrumentInfoEntity>> $completion) {
        // Reads every unlock record with no filter; an empty table yields an empty list.
        final String _sql = "SELECT * FROM instrument_infos";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<InstrumentInfoEntity>>() {
            @Override
            public List<InstrumentInfoEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfInstrumentInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "instrument_info_id");
                    final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
                    final List<InstrumentInfoEntity> _result = new ArrayList<InstrumentInfoEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final InstrumentInfoEntity _item;
                        final int _tmpId;
                        // Both columns are read without null checks, as in
                        // getInstrumentInfosByIds.
                        _tmpId = _cursor.getInt(_cursorIndexOfInstrumentInfoId);
                        _item = new InstrumentInfoEntity(_tmpId);
                        final boolean _tmpIsUnlocked;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsUnlocked);
                        _tmpIsUnlocked = _tmp != 0;
                        _item.setUnlocked(_tmpIsUnlocked);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getInstrumentCount(Continuation<? super Integer> $completion) {
        // COUNT(*) without GROUP BY always returns exactly one row, so an empty table gives 0
        // rather than no row.
        final String _sql = "SELECT COUNT(*) FROM instruments";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    // Given that one row, the null branches here are not reached for this SQL; the
                    // value is the row count of instruments.
                    if (_cursor.moveToFirst()) {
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
        }, $completion);
    }

    @Override
    public InstrumentWithInfoEntity getInstrumentWithInfo(final int id) {
        // Example: id 7 with is_hidden 1 and no info row fails the first condition, so no row is
        // returned and the method gives null.
        final String _sql = "SELECT * FROM instruments LEFT JOIN instrument_infos ON instrument_infos.instrument_info_id = instruments.id WHERE (is_unlocked = 1 OR is_hidden IS NULL OR is_hidden = 0) AND (id = ?) LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Same guard as the other blocking reads; the query then runs on the caller's thread.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfOriginalInstrumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_instrument_id");
            final int _cursorIndexOfSoundfontUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sound_font_url");
            final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_url");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfGamePlaySkin = CursorUtil.getColumnIndexOrThrow(_cursor, "game_play_skin");
            final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_type");
            final int _cursorIndexOfLockValue = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_value");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfIsLongPlaying = CursorUtil.getColumnIndexOrThrow(_cursor, "is_long_playing");
            final int _cursorIndexOfIsDefaultPlayBack = CursorUtil.getColumnIndexOrThrow(_cursor, "is_play_back_default");
            final int _cursorIndexOfAccompanimentInstrumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "accompaniment_instrument_id");
            final int _cursorIndexOfPlayWithSustain = CursorUtil.getColumnIndexOrThrow(_cursor, "play_with_sustain");
            final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hidden");
            final int _cursorIndexOfInstrumentInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "instrument_info_id");
            final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
            final InstrumentWithInfoEntity _result;
            // No row means either no such id or a row removed by the hidden filter; both cases
            // return null.
            if(_cursor.moveToFirst()) {
                final InstrumentEntity _tmpInstrumentEntity;
                if (!_cursor.isNull(_cursorIndexOfId) || !_cursor.isNull(_cursorIndexOfPosition) || !_cursor.isNull(_cursorIndexOfOriginalInstrumentId) || !_cursor.isNull(_cursorIndexOfSoundfontUrl) || !_cursor.isNull(_cursorIndexOfPreviewUrl) || !_cursor.isNull(_cursorIndexOfImageUrl) || !_cursor.isNull(_cursorIndexOfGamePlaySkin) || !_cursor.isNull(_cursorIndexOfLockType) || !_cursor.isNull(_cursorIndexOfLockValue) || !_cursor.isNull(_cursorIndexOfName) || !_cursor.isNull(_cursorIndexOfDescription) || !_cursor.isNull(_cursorIndexOfIsLongPlaying) || !_cursor.isNull(_cursorIndexOfIsDefaultPlayBack) || !_cursor.isNull(_cursorIndexOfAccompanimentInstrumentId) || !_cursor.isNull(_cursorIndexOfPlayWithSustain) || !_cursor.isNull(_cursorIndexOfIsHidden)) {
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    final int _tmpPosition;
                    _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                    final int _tmpOriginalInstrumentId;
                    _tmpOriginalInstrumentId = _cursor.getInt(_cursorIndexOfOriginalInstrumentId);
                    final String _tmpSoundfontUrl;
                    if (_cursor.isNull(_cursorIndexOfSoundfontUrl)) {
                        _tmpSoundfontUrl = null;
                    } else {
                        _tmpSoundfontUrl = _cursor.getString(_cursorIndexOfSoundfontUrl);
                    }
                    final String _tmpPreviewUrl;
                    if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
                        _tmpPreviewUrl = null;
                    } else {
                        _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                    }
                    final String _tmpImageUrl;
                    if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                        _tmpImageUrl = null;
                    } else {
                        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                    }
                    final String _tmpGamePlaySkin;
                    if (_cursor.isNull(_cursorIndexOfGamePlaySkin)) {
                        _tmpGamePlaySkin = null;
                    } else {
                        _tmpGamePlaySkin = _cursor.getString(_cursorIndexOfGamePlaySkin);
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
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmpDescription;
                    if (_cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    }
                    final boolean _tmpIsLongPlaying;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsLongPlaying);
                    _tmpIsLongPlaying = _tmp != 0;
                    final boolean _tmpIsDefaultPlayBack;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefaultPlayBack);
                    _tmpIsDefaultPlayBack = _tmp_1 != 0;
                    final Integer _tmpAccompanimentInstrumentId;
                    if (_cursor.isNull(_cursorIndexOfAccompanimentInstrumentId)) {
                        _tmpAccompanimentInstrumentId = null;
                    } else {
                        _tmpAccompanimentInstrumentId = _cursor.getInt(_cursorIndexOfAccompanimentInstrumentId);
                    }
                    final boolean _tmpPlayWithSustain;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfPlayWithSustain);
                    _tmpPlayWithSustain = _tmp_2 != 0;
                    final boolean _tmpIsHidden;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsHidden);
                    _tmpIsHidden = _tmp_3 != 0;
                    _tmpInstrumentEntity = new InstrumentEntity(_tmpId,_tmpPosition,_tmpOriginalInstrumentId,_tmpSoundfontUrl,_tmpPreviewUrl,_tmpImageUrl,_tmpGamePlaySkin,_tmpLockType,_tmpLockValue,_tmpName,_tmpDescription,_tmpIsLongPlaying,_tmpIsDefaultPlayBack,_tmpAccompanimentInstrumentId,_tmpPlayWithSustain,_tmpIsHidden);
                } else  {
                    _tmpInstrumentEntity = null;
                }
                final InstrumentInfoEntity _tmpInstrumentInfoEntity;
                // A matching info row sets the info part; if it is missing, the info part is null.
                if (!_cursor.isNull(_cursorIndexOfInstrumentInfoId) || !_cursor.isNull(_cursorIndexOfIsUnlocked)) {
                    final int _tmpId_1;
                    _tmpId_1 = _cursor.getInt(_cursorIndexOfInstrumentInfoId);
                    _tmpInstrumentInfoEntity = new InstrumentInfoEntity(_tmpId_1);
                    final boolean _tmpIsUnlocked;
                    final int _tmp_4;
                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsUnlocked);
                    _tmpIsUnlocked = _tmp_4 != 0;
                    _tmpInstrumentInfoEntity.setUnlocked(_tmpIsUnlocked);
                } else  {
                    _tmpInstrumentInfoEntity = null;
                }
                _result = new InstrumentWithInfoEntity();
                _result.instrumentEntity = _tmpInstrumentEntity;
                _result.setInstrumentInfoEntity(_tmpInstrumentInfoEntity);
            } else {
                _result = null;
            }
            // Returns the single mapped wrapper or null; the cursor and statement are closed and
            // released in the finally block.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
