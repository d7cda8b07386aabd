/*
 * Gives suspend-style and blocking access to two Room tables: daily_gift, with one row per day
 * holding an award type and value, and daily_gift_info, holding a state and claim time keyed by
 * claimed_day. Writes use insertion adapters and shared update statements built once in the
 * constructor, and each write runs inside an explicit transaction that commits only if
 * setTransactionSuccessful is reached. Reads acquire a RoomSQLiteQuery, run it in a Callable
 * through CoroutinesRoom.execute, and close the cursor and release the query in finally. Joined
 * reads LEFT JOIN the info table onto gifts by day and map each row into a gift plus an optional
 * info.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dradario.data.entity.award.AwardEntity;
import com.dradario.data.entity.converters.IxreRioStateEntityConverter;
import com.dradario.data.entity.ixrerio.IxreRioEntity;
import com.dradario.data.entity.ixrerio.IxreRioInfoEntity;
import com.dradario.data.entity.ixrerio.IxreRioWithInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Class for accessing daily gift table.
 */
public final class IxreRioDao2 extends IxreRioDao {

	/**
	 * Every read and write below goes through this database, and the writes bracket their work
	 * with its beginTransaction and endTransaction.
	 */
	private final RoomDatabase db;
	private final EntityInsertionAdapter<IxreRioEntity> ixreRioInsertionAdapter;
	private final EntityInsertionAdapter<IxreRioInfoEntity> ixreRioInfoInsertionAdapter;
	/**
	 * Each shared statement holds one compiled statement for reuse; callers acquire it before
	 * binding and must release it in finally, after endTransaction, so it is free for the next
	 * call.
	 */
	private final SharedSQLiteStatement clearIxreRioStatement;
	private final SharedSQLiteStatement updateAwardStatement;
	private final SharedSQLiteStatement resetActiveStateStatement;
	/**
	 * Converts the gift state to and from its stored text. The insert adapter and every read that
	 * builds a IxreRioInfoEntity go through it, so both directions must agree.
	 */
	private final IxreRioStateEntityConverter __ixreRioStateConverter = new IxreRioStateEntityConverter();

	/**
	 * The anonymous adapters read __ixreRioStateConverter, which its field initializer has already
	 * set by the time this body runs, because instance initializers execute right after super().
	 */
	public IxreRioDao2(RoomDatabase __db) {
		super();
		this.db = __db;
		// Binds a IxreRioEntity in the column order of createQuery: id, day, award type, award
		// value.
		this.ixreRioInsertionAdapter = new EntityInsertionAdapter<IxreRioEntity>(__db) {
			@Override
			public void bind(SupportSQLiteStatement statement,
					IxreRioEntity value) {
				statement.bindLong(1, value.getId());
				statement.bindLong(2, value.getDay());
				AwardEntity _tmpAwardEntity = value.getAwardEntity();
				// A null award binds NULL to both type and value; a present award binds NULL only
				// for the parts that are null. Reads turn two NULLs back into a null award, so an
				// award with both parts null can't be told apart from no award.
				if (_tmpAwardEntity != null) {
					if (_tmpAwardEntity.getTypeName() == null) {
						statement.bindNull(3);
					} else {
						statement.bindString(3, _tmpAwardEntity.getTypeName());
					}
					if (_tmpAwardEntity.getValue() == null) {
						statement.bindNull(4);
					} else {
						statement.bindString(4, _tmpAwardEntity.getValue());
					}
				} else {
					statement.bindNull(3);
					statement.bindNull(4);
				}
			}

			@Override
			public String createQuery() {
				// OR ABORT makes a row that breaks a key throw; insertGifts then never reaches
				// setTransactionSuccessful, so every row of that batch is rolled back.
				return "INSERT OR ABORT INTO `daily_gift` (`id`,`day`,`type`,`value`) VALUES (?,?,?,?)";
			}
		};
		this.ixreRioInfoInsertionAdapter = new EntityInsertionAdapter<IxreRioInfoEntity>(__db) {
			@Override
			public void bind(SupportSQLiteStatement statement,
					IxreRioInfoEntity value) {
				statement.bindLong(1, value.getDay());
				// The state goes through the shared converter; a null result is written as SQL
				// NULL rather than as text.
				String _tmp = __ixreRioStateConverter.entityToName(value.getState());
				if (_tmp == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, _tmp);
				}
				// The claim time is a boxed Long; checking for null first keeps bindLong from
				// unboxing null and throwing.
				if (value.getClaimTimeInMillis() == null) {
					statement.bindNull(3);
				} else {
					statement.bindLong(3, value.getClaimTimeInMillis());
				}
			}

			@Override
			public String createQuery() {
				// OR REPLACE deletes a row that conflicts on a unique or primary key and writes
				// the new one, so insertIxreRioInfo acts as an upsert instead of failing.
				return "INSERT OR REPLACE INTO `daily_gift_info` (`claimed_day`,`state`,`claim_time_in_millis`) VALUES (?,?,?)";
			}
		};
		this.clearIxreRioStatement = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "DELETE FROM daily_gift";
				return _query;
			}
		};
		this.updateAwardStatement = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "UPDATE daily_gift SET type = ?, value = ? WHERE day = ?";
				return _query;
			}
		};
		this.resetActiveStateStatement = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				// The states are literal text here, so they have to equal what the converter
				// writes for the active and pending states; info rows in any other state are left
				// alone.
				final String _query = "UPDATE daily_gift_info SET state = 'pending' WHERE state = 'active'";
				return _query;
			}
		};
	}

	/**
	 * Returns what CoroutinesRoom.execute returns under Kotlin's suspend convention: Unit when
	 * done, or a suspension marker while the coroutine waits.
	 */
	@Override
	public Object clearAll(Continuation<? super Unit> continuation) {
		// Passing true tells Room the callable opens a transaction, so it is dispatched on Room's
		// transaction executor instead of its query executor.
		return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
			@Override
			public Unit call() throws Exception {
				final SupportSQLiteStatement _stmt = clearIxreRioStatement.acquire();
				db.beginTransaction();
				try {
					// Only daily_gift is emptied; daily_gift_info keeps its rows, which will LEFT
					// JOIN onto any later gift whose day equals their claimed_day.
					_stmt.executeUpdateDelete();
					// If the delete throws, this is skipped and endTransaction rolls back, so
					// nothing is deleted on failure.
					db.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					db.endTransaction();
					clearIxreRioStatement.release(_stmt);
				}
			}
		}, continuation);
	}

	@Override
	public Object insertGifts(final IxreRioEntity[] days,
			Continuation<? super Unit> continuation) {
		return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
			@Override
			public Unit call() throws Exception {
				db.beginTransaction();
				try {
					// All elements go in within this one transaction; an empty array inserts
					// nothing and still commits.
					ixreRioInsertionAdapter.insert(days);
					db.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					db.endTransaction();
				}
			}
		}, continuation);
	}

	@Override
	public Object insertInfo(final IxreRioInfoEntity info,
			Continuation<? super Unit> continuation) {
		return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
			@Override
			public Unit call() throws Exception {
				db.beginTransaction();
				try {
					ixreRioInfoInsertionAdapter.insert(info);
					db.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					db.endTransaction();
				}
			}
		}, continuation);
	}

	/**
	 * Blocking, unlike the other methods: it runs on the caller's thread and returns nothing, so
	 * the number of rows moved from active to pending is not reported.
	 */
	@Override
	public void resetState() {
		// Throws if the current thread is inside a transaction opened by a suspending Room call,
		// where this blocking work must not run.
		db.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = resetActiveStateStatement.acquire();
		db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			resetActiveStateStatement.release(_stmt);
		}
	}

	@Override
	public Object markClaimed(final int dayNumber, final String typeName,
			final String value, Continuation<? super Integer> continuation) {
		return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
			@Override
			public Integer call() throws Exception {
				// The statement is acquired and bound before the transaction starts; bind
				// positions follow the SQL: type at 1, value at 2, day at 3.
				final SupportSQLiteStatement _stmt = updateAwardStatement.acquire();
				if (typeName == null) {
					_stmt.bindNull(1);
				} else {
					_stmt.bindString(1, typeName);
				}
				if (value == null) {
					_stmt.bindNull(2);
				} else {
					_stmt.bindString(2, value);
				}
				_stmt.bindLong(3, dayNumber);
				db.beginTransaction();
				try {
					// The count of rows changed is returned: 0 means no gift has that day, 2 or
					// more means several gifts share it. Only the award columns change;
					// daily_gift_info is not touched.
					final Integer _result = _stmt.executeUpdateDelete();
					db.setTransactionSuccessful();
					return _result;
				} finally {
					db.endTransaction();
					updateAwardStatement.release(_stmt);
				}
			}
		}, continuation);
	}

	@Override
	public Object getCount(Continuation<? super Integer> continuation) {
		// COUNT(*) returns exactly one non-null row even on an empty table, so this yields 0 there
		// and the null branches below never fire for this query.
		final String _sql = "SELECT COUNT(*) FROM daily_gift";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		// false means no transaction for this read; the query is acquired out here and released in
		// the callable's finally, only after the cursor is closed.
		return CoroutinesRoom.execute(db, false, new CancellationSignal(), new Callable<Integer>() {
			@Override
			public Integer call() throws Exception {
				final Cursor _cursor = DBUtil.query(db, _statement, false, null);
				try {
					final Integer _result;
					if (_cursor.moveToFirst()) {
						if (_cursor.isNull(0)) {
							_result = null;
						} else {
							_result = _cursor.getInt(0);
						}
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

	@Override
	public Object getLatest(Continuation<? super IxreRioWithInfoEntity> continuation) {
		// The WHERE tests the joined state, so gifts without an info row (state NULL) are
		// excluded; of the active ones the lowest day wins, and with none active the result is
		// null.
		final String _sql = "SELECT * FROM daily_gift LEFT JOIN daily_gift_info ON daily_gift_info.claimed_day = daily_gift.day WHERE (state IS NOT NULL AND state = 'active') ORDER BY day ASC LIMIT 1";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		return CoroutinesRoom.execute(db, false, new CancellationSignal(), new Callable<IxreRioWithInfoEntity>() {
			@Override
			public IxreRioWithInfoEntity call() throws Exception {
				final Cursor _cursor = DBUtil.query(db, _statement, false, null);
				try {
					// Columns are found by name once per call; the mapping relies on the gift's
					// day and the info's claimed_day having distinct names, and a missing column
					// throws instead of reading a wrong index.
					final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
					final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
					final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
					final int _cursorIndexOfDay__1 = CursorUtil.getColumnIndexOrThrow(_cursor, "claimed_day");
					final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
					final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "claim_time_in_millis");
					final IxreRioWithInfoEntity _result;
					if(_cursor.moveToFirst()) {
						final IxreRioEntity _tmpIxreRioEntity;
						// The gift part is null only when all four gift columns are NULL; if any
						// one is present it is built, reading id and day with getInt.
						if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDay) && _cursor.isNull(_cursorIndexOfTypeName) && _cursor.isNull(_cursorIndexOfValue))) {
							final int _tmpId;
							_tmpId = _cursor.getInt(_cursorIndexOfId);
							final int _tmpDay;
							_tmpDay = _cursor.getInt(_cursorIndexOfDay);
							final AwardEntity _tmpAward;
							// Example: type 'a' with value NULL gives AwardEntity("a", null),
							// while NULL in both columns gives a null award.
							if (! (_cursor.isNull(_cursorIndexOfTypeName) && _cursor.isNull(_cursorIndexOfValue))) {
								final String _tmpTypeName;
								if (_cursor.isNull(_cursorIndexOfTypeName)) {
									_tmpTypeName = null;
								} else {
									_tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
								}
								final String _tmpValue;
								if (_cursor.isNull(_cursorIndexOfValue)) {
									_tmpValue = null;
								} else {
									_tmpValue = _cursor.getString(_cursorIndexOfValue);
								}
								_tmpAward = new AwardEntity(_tmpTypeName, _tmpValue);
							} else {
								_tmpAward = null;
							}
							_tmpIxreRioEntity = new IxreRioEntity(_tmpId,_tmpDay,_tmpAward);
						} else {
							_tmpIxreRioEntity = null;
						}
						final IxreRioInfoEntity _tmpIxreRioInfoEntity;
						// Here state is 'active' by the WHERE, so this branch always builds the
						// info; the same check in the other joined reads handles gifts without
						// info.
						if (! (_cursor.isNull(_cursorIndexOfDay__1) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfTime))) {
							final int _tmpDay__1;
							_tmpDay__1 = _cursor.getInt(_cursorIndexOfDay__1);
							_tmpIxreRioInfoEntity = new IxreRioInfoEntity(_tmpDay__1);
							final String _tmp;
							if (_cursor.isNull(_cursorIndexOfState)) {
								_tmp = null;
							} else {
								_tmp = _cursor.getString(_cursorIndexOfState);
							}
							_tmpIxreRioInfoEntity.setState(__ixreRioStateConverter.nameToEntity(_tmp));
							final Long _tmpTimeInMillis;
							if (_cursor.isNull(_cursorIndexOfTime)) {
								_tmpTimeInMillis = null;
							} else {
								_tmpTimeInMillis = _cursor.getLong(_cursorIndexOfTime);
							}
							_tmpIxreRioInfoEntity.setClaimTimeInMillis(_tmpTimeInMillis);
						} else {
							_tmpIxreRioInfoEntity = null;
						}
						_result = new IxreRioWithInfoEntity(_tmpIxreRioEntity,_tmpIxreRioInfoEntity);
					} else {
						// An empty cursor means no active gift, so the suspend call resumes with
						// null.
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

	@Override
	public Object getFirstUnclaimedDay(Continuation<? super Integer> continuation) {
		// Writing NOT (state = 'claimed') alone would drop gifts with no info row, since comparing
		// NULL gives unknown; the IS NOT NULL guard keeps them. Example: day 1 claimed, day 2
		// without info, day 3 pending gives 2.
		final String _sql = "SELECT day FROM daily_gift LEFT JOIN daily_gift_info ON daily_gift_info.claimed_day = daily_gift.day WHERE NOT (state IS NOT NULL AND state = 'claimed') ORDER BY day ASC LIMIT 1";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		return CoroutinesRoom.execute(db, false, new CancellationSignal(), new Callable<Integer>() {
			@Override
			public Integer call() throws Exception {
				final Cursor _cursor = DBUtil.query(db, _statement, false, null);
				try {
					final Integer _result;
					if (_cursor.moveToFirst()) {
						if (_cursor.isNull(0)) {
							_result = null;
						} else {
							_result = _cursor.getInt(0);
						}
					} else {
						// No rows means every gift is claimed or the table is empty; both give
						// null.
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

	@Override
	public Object getByDay(final int position,
			Continuation<? super IxreRioWithInfoEntity> continuation) {
		// The bound argument is compared with daily_gift.id, not with day, and LIMIT 1 keeps only
		// the first match.
		final String _sql = "SELECT * FROM daily_gift LEFT JOIN daily_gift_info ON daily_gift_info.claimed_day = daily_gift.day WHERE id = ? LIMIT 1";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		_statement.bindLong(1, position);
		return CoroutinesRoom.execute(db, false, new CancellationSignal(), new Callable<IxreRioWithInfoEntity>() {
			@Override
			public IxreRioWithInfoEntity call() throws Exception {
				final Cursor _cursor = DBUtil.query(db, _statement, false, null);
				try {
					final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
					final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
					final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
					final int _cursorIndexOfDay__1 = CursorUtil.getColumnIndexOrThrow(_cursor, "claimed_day");
					final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
					final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "claim_time_in_millis");
					final IxreRioWithInfoEntity _result;
					if (_cursor.moveToFirst()) {
						final IxreRioEntity _tmpIxreRioEntity;
						if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDay) && _cursor.isNull(_cursorIndexOfTypeName) && _cursor.isNull(_cursorIndexOfValue))) {
							final int _tmpId;
							_tmpId = _cursor.getInt(_cursorIndexOfId);
							final int _tmpDay;
							_tmpDay = _cursor.getInt(_cursorIndexOfDay);
							final AwardEntity _tmpAward;
							if (! (_cursor.isNull(_cursorIndexOfTypeName) && _cursor.isNull(_cursorIndexOfValue))) {
								final String _tmpTypeName;
								if (_cursor.isNull(_cursorIndexOfTypeName)) {
									_tmpTypeName = null;
								} else {
									_tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
								}
								final String _tmpValue;
								if (_cursor.isNull(_cursorIndexOfValue)) {
									_tmpValue = null;
								} else {
									_tmpValue = _cursor.getString(_cursorIndexOfValue);
								}
								_tmpAward = new AwardEntity(_tmpTypeName,_tmpValue);
							} else {
								_tmpAward = null;
							}
							_tmpIxreRioEntity = new IxreRioEntity(_tmpId,_tmpDay,_tmpAward);
						} else {
							_tmpIxreRioEntity = null;
						}
						final IxreRioInfoEntity _tmpIxreRioInfoEntity;
						// A gift with no daily_gift_info row gets NULL in claimed_day, state and
						// time from the LEFT JOIN, so this check leaves its info null.
						if (! (_cursor.isNull(_cursorIndexOfDay__1) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfTime))) {
							final int _tmpDay__1;
							_tmpDay__1 = _cursor.getInt(_cursorIndexOfDay__1);
							_tmpIxreRioInfoEntity = new IxreRioInfoEntity(_tmpDay__1);
							final String _tmp;
							if (_cursor.isNull(_cursorIndexOfState)) {
								_tmp = null;
							} else {
								_tmp = _cursor.getString(_cursorIndexOfState);
							}
							_tmpIxreRioInfoEntity.setState(__ixreRioStateConverter.nameToEntity(_tmp));
							final Long _tmpTimeInMillis;
							if (_cursor.isNull(_cursorIndexOfTime)) {
								_tmpTimeInMillis = null;
							} else {
								_tmpTimeInMillis = _cursor.getLong(_cursorIndexOfTime);
							}
							_tmpIxreRioInfoEntity.setClaimTimeInMillis(_tmpTimeInMillis);
						} else {
							_tmpIxreRioInfoEntity = null;
						}
						_result = new IxreRioWithInfoEntity(_tmpIxreRioEntity,_tmpIxreRioInfoEntity);
					} else {
						// No gift with that id gives null; a gift without info gives a non-null
						// pair whose info is null.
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

	@Override
	public Object getInfoById(final int day,
			Continuation<? super IxreRioInfoEntity> continuation) {
		// Reads the info table alone, so a missing row gives null even when a gift for that day
		// exists.
		final String _sql = "SELECT * FROM daily_gift_info WHERE claimed_day = ? LIMIT 1";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		_statement.bindLong(1, day);
		return CoroutinesRoom.execute(db, false, new CancellationSignal(), new Callable<IxreRioInfoEntity>() {
			@Override
			public IxreRioInfoEntity call() throws Exception {
				final Cursor _cursor = DBUtil.query(db, _statement, false, null);
				try {
					final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "claimed_day");
					final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
					final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "claim_time_in_millis");
					final IxreRioInfoEntity _result;
					if (_cursor.moveToFirst()) {
						final int _tmpDay;
						// Info is built from claimed_day, then state and claim time are filled in
						// through setters, as in the joined reads.
						_tmpDay = _cursor.getInt(_cursorIndexOfDay);
						_result = new IxreRioInfoEntity(_tmpDay);
						final String _tmp;
						if (_cursor.isNull(_cursorIndexOfState)) {
							_tmp = null;
						} else {
							_tmp = _cursor.getString(_cursorIndexOfState);
						}
						_result.setState(__ixreRioStateConverter.nameToEntity(_tmp));
						final Long _tmpTimeInMillis;
						if (_cursor.isNull(_cursorIndexOfTime)) {
							_tmpTimeInMillis = null;
						} else {
							_tmpTimeInMillis = _cursor.getLong(_cursorIndexOfTime);
						}
						_result.setClaimTimeInMillis(_tmpTimeInMillis);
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

	@Override
	public Object getInRange(int rangeLow, int rangeHigh,
			Continuation<? super List<IxreRioWithInfoEntity>> continuation) {
		// Both bounds are inclusive: rangeLow 3 and rangeHigh 5 return days 3, 4 and 5 in
		// ascending order, and rangeLow above rangeHigh returns an empty list. Each joined row
		// gives one entry, so a day matching more than one row appears more than once.
		final String _sql = "SELECT * FROM daily_gift LEFT JOIN daily_gift_info ON daily_gift_info.claimed_day = daily_gift.day WHERE day >= ? AND day <= ? ORDER BY day ASC";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, rangeLow);
		_argIndex = 2;
		_statement.bindLong(_argIndex, rangeHigh);
		return CoroutinesRoom.execute(db, false, new CancellationSignal(), new Callable<List<IxreRioWithInfoEntity>>() {
			@Override
			public List<IxreRioWithInfoEntity> call() throws Exception {
				final Cursor _cursor = DBUtil.query(db, _statement, false, null);
				try {
					final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
					final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
					final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
					final int _cursorIndexOfDay__1 = CursorUtil.getColumnIndexOrThrow(_cursor, "claimed_day");
					final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
					final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "claim_time_in_millis");
					// Sized from the row count; with no rows the callable returns this empty list,
					// never null.
					final List<IxreRioWithInfoEntity> _result = new ArrayList<IxreRioWithInfoEntity>(_cursor.getCount());
					// The cursor starts before the first row, so moveToNext visits each row once,
					// in the SQL order.
					while(_cursor.moveToNext()) {
						final IxreRioWithInfoEntity _item;
						final IxreRioEntity _tmpIxreRioEntity;
						if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDay) && _cursor.isNull(_cursorIndexOfTypeName) && _cursor.isNull(_cursorIndexOfValue))) {
							final int _tmpId;
							_tmpId = _cursor.getInt(_cursorIndexOfId);
							final int _tmpDay;
							_tmpDay = _cursor.getInt(_cursorIndexOfDay);
							final AwardEntity _tmpAward;
							if (! (_cursor.isNull(_cursorIndexOfTypeName) && _cursor.isNull(_cursorIndexOfValue))) {
								final String _tmpTypeName;
								if (_cursor.isNull(_cursorIndexOfTypeName)) {
									_tmpTypeName = null;
								} else {
									_tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
								}
								final String _tmpValue;
								if (_cursor.isNull(_cursorIndexOfValue)) {
									_tmpValue = null;
								} else {
									_tmpValue = _cursor.getString(_cursorIndexOfValue);
								}
								_tmpAward = new AwardEntity(_tmpTypeName,_tmpValue);
							} else {
								_tmpAward = null;
							}
							_tmpIxreRioEntity = new IxreRioEntity(_tmpId,_tmpDay,_tmpAward);
						} else {
							_tmpIxreRioEntity = null;
						}
						final IxreRioInfoEntity _tmpIxreRioInfoEntity;
						// Same null rule as the single-row reads: a gift lacking an info row gets
						// a null info part here.
						if (! (_cursor.isNull(_cursorIndexOfDay__1) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfTime))) {
							final int _tmpDay__1;
							_tmpDay__1 = _cursor.getInt(_cursorIndexOfDay__1);
							_tmpIxreRioInfoEntity = new IxreRioInfoEntity(_tmpDay__1);
							final String _tmp;
							if (_cursor.isNull(_cursorIndexOfState)) {
								_tmp = null;
							} else {
								_tmp = _cursor.getString(_cursorIndexOfState);
							}
							_tmpIxreRioInfoEntity.setState(__ixreRioStateConverter.nameToEntity(_tmp));
							final Long _tmpTimeInMillis;
							if (_cursor.isNull(_cursorIndexOfTime)) {
								_tmpTimeInMillis = null;
							} else {
								_tmpTimeInMillis = _cursor.getLong(_cursorIndexOfTime);
							}
							_tmpIxreRioInfoEntity.setClaimTimeInMillis(_tmpTimeInMillis);
						} else {
							_tmpIxreRioInfoEntity = null;
						}
						_item = new IxreRioWithInfoEntity(_tmpIxreRioEntity,_tmpIxreRioInfoEntity);
						_result.add(_item);
					}
					return _result;
				} finally {
					_cursor.close();
					_statement.release();
				}
			}
		}, continuation);
	}

	@Override
	public Object getLastRowId(Continuation<? super Long> continuation) {
		// The result is the latest claim time, not a row id. SQLite sorts NULL lowest, so in DESC
		// order NULL times come last; null is returned only when the table is empty or every claim
		// time is NULL. Example: times 100, NULL, 250 give 250.
		final String _sql = "SELECT claim_time_in_millis FROM daily_gift_info ORDER BY claim_time_in_millis DESC LIMIT 1";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		return CoroutinesRoom.execute(db, false, new CancellationSignal(), new Callable<Long>() {
			@Override
			public Long call() throws Exception {
				final Cursor _cursor = DBUtil.query(db, _statement, false, null);
				try {
					final Long _result;
					if (_cursor.moveToFirst()) {
						if (_cursor.isNull(0)) {
							_result = null;
						} else {
							_result = _cursor.getLong(0);
						}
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

	@Override
	public Object getClaimedCount(Continuation<? super Integer> continuation) {
		// The value is the highest day in daily_gift; claim state is not looked at. Days 1 to 7
		// give 7, and an empty table gives null.
		final String _sql = "SELECT day FROM daily_gift ORDER BY day DESC LIMIT 1";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		return CoroutinesRoom.execute(db, false, new CancellationSignal(), new Callable<Integer>() {
			@Override
			public Integer call() throws Exception {
				final Cursor _cursor = DBUtil.query(db, _statement, false, null);
				try {
					final Integer _result;
					if (_cursor.moveToFirst()) {
						if (_cursor.isNull(0)) {
							_result = null;
						} else {
							_result = _cursor.getInt(0);
						}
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

	@Override
	public Object getStreak(Continuation<? super Integer> continuation) {
		// Counts gifts whose state is not 'claimed', gifts with no info row included, by the same
		// NULL guard as getFirstUnclaimedDay. Seven gifts, two of them with a 'claimed' info row,
		// give 5; an empty table gives 0.
		final String _sql = "SELECT COUNT(*) FROM daily_gift LEFT JOIN daily_gift_info ON daily_gift_info.claimed_day = daily_gift.day WHERE NOT (state IS NOT NULL AND state = 'claimed')";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		return CoroutinesRoom.execute(db, false, new CancellationSignal(), new Callable<Integer>() {
			@Override
			public Integer call() throws Exception {
				final Cursor _cursor = DBUtil.query(db, _statement, false, null);
				try {
					final Integer _result;
					if (_cursor.moveToFirst()) {
						if (_cursor.isNull(0)) {
							_result = null;
						} else {
							_result = _cursor.getInt(0);
						}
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

}
