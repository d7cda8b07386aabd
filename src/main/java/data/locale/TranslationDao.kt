/*
 * Room-style data access for the translationz table of key/value strings, built directly on
 * RoomDatabase with prepared insert and delete adapters. Each write method runs in its own
 * transaction, and the combined method wraps a delete and then an insert in an outer transaction
 * so both commit or roll back together. Reads bind the key as a suffix pattern and map each cursor
 * row back to an item, then close the cursor and release the pooled statement.
 */
package data.locale

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

class TranslationDao(private val database: RoomDatabase) {

    private val insertAdapter: EntityInsertionAdapter<TranslationItem>

    private val deleteAdapter: EntityDeletionOrUpdateAdapter<TranslationItem>


    init {
        // OR REPLACE means a row that clashes on a unique constraint is replaced instead of the
        // insert failing; bind indexes are one-based, key first, then value.
        this.insertAdapter = object : EntityInsertionAdapter<TranslationItem>(database) {
            protected override fun createQuery(): String {
                return "INSERT OR REPLACE INTO `translationz` (`key`,`value`) VALUES (?,?)"
            }

            override fun bind(
                statement: SupportSQLiteStatement,
                entity: TranslationItem
            ) {
                if (entity.key == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.key)
                }
                if (entity.value == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.value)
                }
            }
        }
        // Matches rows by key alone, so an item's value plays no part in which row is deleted.
        this.deleteAdapter = object : EntityDeletionOrUpdateAdapter<TranslationItem>(database) {
            protected override fun createQuery(): String {
                return "DELETE FROM `translationz` WHERE `key` = ?"
            }

            override fun bind(
                statement: SupportSQLiteStatement,
                entity: TranslationItem
            ) {
                if (entity.key == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.key)
                }
            }
        }

        // Update adapter: built, but never kept or used.
        object : EntityDeletionOrUpdateAdapter<TranslationItem>(database) {
            protected override fun createQuery(): String {
                return "UPDATE OR ABORT `translationz` SET `key` = ?,`value` = ? WHERE `key` = ?"
            }

            override fun bind(
                statement: SupportSQLiteStatement,
                entity: TranslationItem
            ) {
                if (entity.key == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.key)
                }
                if (entity.value == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.value)
                }
                if (entity.key == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.key)
                }
            }
        }
    }

    // Deletes the given items in one transaction.
    fun f(models: List<TranslationItem>) {
        // Room's guard against running this blocking call from inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            deleteAdapter.handleMultiple(models)
            // The transaction is marked only after every delete succeeds; an exception skips this
            // line, so endTransaction in finally rolls back all the deletes.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    // Inserts or replaces the given items in one transaction.
    fun i(models: List<TranslationItem>) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            insertAdapter.insert(models)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    // First item whose key ends with the given key, or null.
    fun j(key: String): TranslationItem? {
        val statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM translationz WHERE key LIKE '%' || ? LIMIT 1", 1
        )
        var _argIndex = 1
        statement.bindString(_argIndex, key)
        database.assertNotSuspendingTransaction()
        // false means the cursor is not copied, so it must be closed, which finally does while
        // also returning the statement to the pool.
        val _cursor: Cursor = query(database, statement, false, null)
        try {
            // Throws if the result set lacks the column, so a renamed column fails loudly instead
            // of reading a wrong index.
            val _cursorIndexOfKey = getColumnIndexOrThrow(_cursor, "key")
            val _cursorIndexOfValue = getColumnIndexOrThrow(_cursor, "value")
            val _result: TranslationItem?
            if (_cursor.moveToFirst()) {
                val _tmpKey = _cursor.getString(_cursorIndexOfKey)
                val _tmpValue = _cursor.getString(_cursorIndexOfValue)
                _result = TranslationItem(_tmpKey, _tmpValue)
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            statement.release()
        }
    }

    // All items whose key ends with the given key.
    fun k(key: String): List<TranslationItem> {
        val _sql = "SELECT * FROM translationz WHERE key LIKE '%' || ?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex = 1
        _statement.bindString(_argIndex, key)
        database.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(database, _statement, false, null)
        try {
            val _cursorIndexOfKey = getColumnIndexOrThrow(_cursor, "key")
            val _cursorIndexOfValue = getColumnIndexOrThrow(_cursor, "value")
            // The list is sized from the cursor count, so an empty match yields an empty list,
            // never null.
            val _result: MutableList<TranslationItem> = ArrayList<TranslationItem>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: TranslationItem
                val _tmpKey = _cursor.getString(_cursorIndexOfKey)
                val _tmpValue = _cursor.getString(_cursorIndexOfValue)
                _item = TranslationItem(_tmpKey, _tmpValue)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    // Deletes, then inserts, within a single transaction.
    fun l(toInsert: List<TranslationItem>, toDelete: List<TranslationItem>) {
        // f and i each open their own transaction, which nests inside this one; an exception in
        // either step leaves this outer transaction unmarked, so both steps roll back. Deletes run
        // first, so an item present in both lists ends up stored.
        database.beginTransaction()
        try {
            f(toDelete)
            i(toInsert)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
