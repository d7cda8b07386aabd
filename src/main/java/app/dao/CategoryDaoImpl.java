/*
 * Room data access for the categories table and its categories_songs join. It inserts, clears,
 * counts and looks up categories, and loads each category together with the song ids joined to it.
 * Every public operation runs its work in a Callable passed to CoroutinesRoom.execute, which
 * delivers the result to the given continuation. The writes, getCategoryInfo and
 * getCategoriesWithSongs open an explicit transaction; getCategoryCount does not. The insertion
 * adapter and the delete statement are built once and reused, while query statements are acquired
 * per call and released after their cursor is read.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.di2.SqlPlaceholders;

import com.dradario.data.entity.CategoryEntity;
import com.dradario.data.entity.CategoryInfoEntity;
import com.dradario.data.entity.CategoryWithSongsEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CategoryDaoImpl implements CategoryDao {
    private final RoomDatabase database;
    /**
     * Binds position, id and title into the insert statement; the same adapter serves every
     * insertCategories call.
     */
    private final EntityInsertionAdapter<CategoryEntity> categoryInsertionAdapter;
    /**
     * Shared DELETE statement, acquired and released around each clearCategories call so the
     * compiled statement can be reused.
     */
    private final SharedSQLiteStatement clearCategoriesStatement;

    public CategoryDaoImpl(RoomDatabase database) {
        this.database = database;
        categoryInsertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                CategoryEntity categoryEntity = (CategoryEntity) entity;
                // The first placeholder is wrapped in nullif by the query, so a position of 0 is
                // stored as NULL rather than 0.
                statement.bindLong(1, categoryEntity.getPosition());
                statement.bindLong(2, categoryEntity.getId());
                // A null title binds SQL NULL instead of passing null to bindString.
                if (categoryEntity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, categoryEntity.getTitle());
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict throw; inside insertCategories that skips
                // setTransactionSuccessful, so the whole batch is rolled back.
                return "INSERT OR ABORT INTO `categories` (`position`,`id`,`title`) VALUES (nullif(?, 0),?,?)";
            }
        };
        clearCategoriesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM categories";
            }
        };
    }

    @Override
    public Object getCategoryInfo(int categoryId, Continuation<? super CategoryInfoEntity> continuation) {
        // Acquired here but released inside the callable, after the cursor is closed.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT id, title FROM categories WHERE id = ?", 1);
        statement.bindLong(1, categoryId);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(database, true, signal, new Callable() {
            @Override
            public Object call() throws Exception {
                database.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(database, statement, false, null);
                    try {
                        CategoryInfoEntity result;
                        // Columns are read by index, matching the select order of id then title;
                        // with no matching row the result is null.
                        if (cursor.moveToFirst()) {
                            int countryId;
                            String countryTitle;
                            countryId = cursor.getInt(0);
                            if (cursor.isNull(1)) {
                                countryTitle = null;
                            } else {
                                countryTitle = cursor.getString(1);
                            }
                            result = new CategoryInfoEntity(countryId, countryTitle);
                        } else {
                            result = null;
                        }
                        // Marked successful only after the row is read; an exception skips this
                        // line and endTransaction rolls back.
                        database.setTransactionSuccessful();
                        return result;
                    } finally {
                        cursor.close();
                        statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getCategoryCount(Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM categories", 0);
        CancellationSignal signal = new CancellationSignal();
        // Passing false means Room does not wrap this count in a transaction, and none is opened
        // here either.
        return CoroutinesRoom.execute(database, false, signal, new Callable() {
            @Override
            public Object call() throws Exception {
                Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    Integer result = null;
                    // The result stays null if there is no row or the count is NULL; COUNT(*)
                    // normally yields one row, e.g. 0 for an empty table.
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            result = cursor.getInt(0);
                        }
                    }
                    return result;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object clearCategories(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Object call() throws Exception {
                // The statement is acquired before the transaction begins and released in finally
                // after it ends, even if the delete throws.
                SupportSQLiteStatement _stmt = clearCategoriesStatement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    clearCategoriesStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insertCategories(final List<CategoryEntity> categories, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Object call() throws Exception {
                database.beginTransaction();
                try {
                    // All entities are inserted in one transaction; an empty list inserts nothing
                    // and still commits.
                    categoryInsertionAdapter.insert(categories);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getCategoriesWithSongs(Continuation<? super List<CategoryWithSongsEntity>> continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM categories", 0);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(database, true, signal, new Callable() {
            @Override
            public List<CategoryWithSongsEntity> call() throws Exception {
                database.beginTransaction();
                try {
                    // The cursor is read in two passes, first to collect category ids and then to
                    // build the results.
                    Cursor cursor = DBUtil.query(database, statement, true, null);
                    try {
                        int parentColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
                        int childColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int itemColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        // Keyed by category id; each value starts as an empty list that
                        // loadSongIdsByCategory fills in place.
                        androidx.collection.LongSparseArray<ArrayList<Integer>> map = new androidx.collection.LongSparseArray<>(10);
                        while (cursor.moveToNext()) {
                            long key = cursor.getLong(childColumnIndex);
                            ArrayList<Integer> values = map.get(key);
                            // A duplicate id reuses the existing list rather than replacing it, so
                            // every row with that id later gets the same list.
                            if (values == null) {
                                values = new ArrayList<>();
                                map.put(key, values);
                            }
                        }
                        // Rewinds to before the first row so the second loop's moveToNext starts
                        // again at row 0.
                        cursor.moveToPosition(-1);
                        loadSongIdsByCategory(map);
                        ArrayList<CategoryWithSongsEntity> categoriesWithSongs = new ArrayList<CategoryWithSongsEntity>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            CategoryEntity tmpCategoryEntity = null;
                            // The entity is left null only when position, id and title are all
                            // NULL.
                            if (!(cursor.isNull(parentColumnIndex) && cursor.isNull(childColumnIndex) && cursor.isNull(itemColumnIndex))) {
                                tmpCategoryEntity = new CategoryEntity();
                                tmpCategoryEntity.setPosition(cursor.getInt(parentColumnIndex));
                                tmpCategoryEntity.setId(cursor.getInt(childColumnIndex));
                                tmpCategoryEntity.setTitle(cursor.isNull(itemColumnIndex) ? null : cursor.getString(itemColumnIndex));
                            }
                            ArrayList<Integer> tmpSongIdsList = map.get(cursor.getLong(childColumnIndex));
                            // The fallback keeps the song id list non-null, though each id seen in
                            // the first pass already has a list.
                            if (tmpSongIdsList == null) {
                                tmpSongIdsList = new ArrayList<>();
                            }
                            CategoryWithSongsEntity _item = new CategoryWithSongsEntity();
                            _item.categoryEntity = tmpCategoryEntity;
                            _item.setSongsIds(tmpSongIdsList);
                            categoriesWithSongs.add(_item);
                        }
                        // The categories read and the join-table read both happen within this
                        // transaction, so they see the same data.
                        database.setTransactionSuccessful();
                        return categoriesWithSongs;
                    } finally {
                        cursor.close();
                        statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Fills the lists already stored in map with song ids from categories_songs whose category_id
     * matches a key; nothing is returned, the caller reads the same lists afterwards.
     */
    private void loadSongIdsByCategory(androidx.collection.LongSparseArray<ArrayList<Integer>> map) {
        if (map.isEmpty()) {
            return;
        } else {
            // Larger key sets are loaded recursively in chunks of 999 keys.
            if (map.size() > 999) {
                // 999 keeps each IN list within SQLite's classic default limit of 999 bound
                // parameters. Chunk maps share their value lists with map, so filling a chunk
                // fills the caller's lists. Example: 2,500 keys give chunks of 999, 999 and a
                // final 502.
                androidx.collection.LongSparseArray<ArrayList<Integer>> tmpInnerMap = new androidx.collection.LongSparseArray<>(999);
                int tmpIndex = 0;
                int mapIndex = 0;
                int limit = map.size();
                while (mapIndex < limit) {
                    tmpInnerMap.put(map.keyAt(mapIndex), map.valueAt(mapIndex));
                    mapIndex++;
                    tmpIndex++;
                    if (tmpIndex == 999) {
                        loadSongIdsByCategory(tmpInnerMap);
                        tmpInnerMap = new androidx.collection.LongSparseArray<>(999);
                        tmpIndex = 0;
                    }
                }
                // Flushes the leftover partial chunk; skipped when the key count is an exact
                // multiple of 999.
                if (tmpIndex > 0) {
                    loadSongIdsByCategory(tmpInnerMap);
                }
                // Returns because the chunks already did all the querying for this map.
                return;
            }
            StringBuilder _stringBuilder = new StringBuilder();
            _stringBuilder.append("SELECT `song_id`,`category_id` FROM `categories_songs` WHERE `category_id` IN (");
            final int _inputSize = map.size();
            SqlPlaceholders.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            final String _sql = _stringBuilder.toString();
            // One bound argument per key, bound below in map index order starting at index 1.
            final int _argCount = 0 + _inputSize;
            final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
            int _argIndex = 1;
            for (int i = 0; i < map.size(); i++) {
                long _item = map.keyAt(i);
                _stmt.bindLong(_argIndex, _item);
                _argIndex++;
            }
            final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
            try {
                final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "category_id");
                // Without a category_id column no row can be matched, so the lists stay as they
                // were.
                if (_itemKeyIndex == -1) {
                    return;
                } else {
                    while (_cursor.moveToNext()) {
                        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                        ArrayList<Integer> _tmpRelation = map.get(_tmpKey);
                        // Rows whose category_id is not a key in this map are skipped.
                        if (_tmpRelation != null) {
                            final Integer _item_1;
                            // Column 0 is song_id; a NULL song id is added to the list as a null
                            // element.
                            if (_cursor.isNull(0)) {
                                _item_1 = null;
                            } else {
                                _item_1 = _cursor.getInt(0);
                            }
                            _tmpRelation.add(_item_1);
                        }
                    }
                }
            } finally {
                _cursor.close();
            }
        }
    }
}
