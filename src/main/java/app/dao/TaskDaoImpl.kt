/*
 * Implements the task DAO by hand against a RoomDatabase. Writes go through Room insertion,
 * deletion and shared-statement adapters. Reads go through one private query helper that binds
 * arguments, opens a cursor and maps the rows. Each task row becomes a TaskEntity with its
 * TaskInfoEntity attached; the info comes from the same cursor when the query returned info
 * columns, and otherwise from a second lookup in task_infos. Every public method suspends and
 * hands its work to CoroutinesRoom.execute; the two sync methods run the base class's logic under
 * withTransaction.
 */
package app.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as queryDatabase
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.dradario.data.entity.converters.TaskDurationTypeEntityConverter
import com.dradario.data.entity.converters.TaskStateEntityConverter
import com.dradario.data.entity.task.COLUMN_TASK_AWARD_TYPE
import com.dradario.data.entity.task.COLUMN_TASK_AWARD_VALUE
import com.dradario.data.entity.task.COLUMN_TASK_DESCRIPTION
import com.dradario.data.entity.task.COLUMN_TASK_DURATION_TYPE
import com.dradario.data.entity.task.COLUMN_TASK_ID
import com.dradario.data.entity.task.COLUMN_TASK_IMAGE_URL
import com.dradario.data.entity.task.COLUMN_TASK_INFO_COMPLETION_TIME
import com.dradario.data.entity.task.COLUMN_TASK_INFO_CURRENT_VALUE
import com.dradario.data.entity.task.COLUMN_TASK_INFO_ID
import com.dradario.data.entity.task.COLUMN_TASK_INFO_STATE
import com.dradario.data.entity.task.COLUMN_TASK_IS_DELETED
import com.dradario.data.entity.task.COLUMN_TASK_POSITION
import com.dradario.data.entity.task.COLUMN_TASK_TYPE
import com.dradario.data.entity.task.COLUMN_TASK_VALUE
import com.dradario.data.entity.task.CurrentTasksDataEntity
import com.dradario.data.entity.task.TaskEntity
import com.dradario.data.entity.task.TaskInfoEntity
import com.dradario.data.entity.task.TaskWithInfoEntity
import java.util.concurrent.Callable

/**
 * Data access for the tasks and task_infos tables, written the way Room implements [TaskDao]:
 * the SQL of each query is the one its annotation gives, reads run through CoroutinesRoom, and
 * the @Transaction functions run inside a database transaction.
 */
internal class TaskDaoImpl(private val database: RoomDatabase) : TaskDao() {

    /**
     * Maps TaskInfoEntity.StateEntity to and from the integer stored in the state column. It is
     * used both when binding arguments and when reading rows back.
     */
    private val stateConverter = TaskStateEntityConverter()

    /**
     * Maps duration types to the nullable integer stored in duration_type. fromOrder turns a read
     * integer, or null, back into a duration type.
     */
    private val durationTypeConverter = TaskDurationTypeEntityConverter()

    /**
     * Writes whole task_infos rows. Because of INSERT OR REPLACE, a row whose info_id already
     * exists is replaced instead of making the insert fail.
     */
    private val taskInfoInsertionAdapter = object : EntityInsertionAdapter<TaskInfoEntity>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `task_infos` (`info_id`,`state`,`current_value`,`completion_time`) VALUES (?,?,?,?)"

        // Binds in the column order of createQuery. currentValue and completionTime become SQL
        // NULL when absent, while state is always converted and bound as a number.
        override fun bind(statement: SupportSQLiteStatement, entity: TaskInfoEntity) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindLong(2, stateConverter.fromEntityToValue(entity.state).toLong())
            entity.currentValue?.let { statement.bindString(3, it) } ?: statement.bindNull(3)
            entity.completionTime?.let { statement.bindLong(4, it) } ?: statement.bindNull(4)
        }
    }

    /**
     * Deletes by primary key only, so every field of each TaskEntity passed in is ignored except
     * its id.
     */
    private val taskDeletionAdapter = object : EntityDeletionOrUpdateAdapter<TaskEntity>(database) {
        override fun createQuery(): String = "DELETE FROM `tasks` WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: TaskEntity) {
            statement.bindLong(1, entity.id.toLong())
        }
    }

    /**
     * Uses the same replace-on-conflict rule as the info adapter: inserting a task whose id exists
     * overwrites every column of that row.
     */
    private val taskInsertionAdapter = object : EntityInsertionAdapter<TaskEntity>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `tasks` (`id`,`image_url`,`type`,`value`,`description`,`award_type`,`award_value`,`is_deleted`,`duration_type`,`position`) VALUES (?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: TaskEntity) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindString(2, entity.imageUrl)
            statement.bindString(3, entity.typeName)
            statement.bindString(4, entity.value)
            statement.bindString(5, entity.description)
            statement.bindString(6, entity.awardType)
            statement.bindString(7, entity.awardValue)
            // SQLite has no boolean type, so isDeleted is stored as 1 or 0. readTasksWithInfo
            // reads any non-zero value back as true.
            statement.bindLong(8, if (entity.isDeleted) 1L else 0L)
            // A duration type the converter maps to null is stored as NULL, and so is a null
            // position. getTasksByPosition relies on a NULL duration_type to find tasks that have
            // none.
            durationTypeConverter.fromDurationType(entity.durationType)?.let { statement.bindLong(9, it.toLong()) } ?: statement.bindNull(9)
            entity.position?.let { statement.bindLong(10, it.toLong()) } ?: statement.bindNull(10)
        }
    }

    /**
     * Resets every info row at once, setting state to NULL and progress to 0 while keeping the
     * rows themselves.
     */
    private val clearAllTaskStatesStatement = sharedStatement(
        "UPDATE ${TaskInfoEntity.TABLE} SET ${TaskInfoEntity.Column.STATE} = NULL, ${TaskInfoEntity.Column.PROGRESS} = 0"
    )

    private val clearAllTasksStatement = sharedStatement("DELETE FROM ${TaskEntity.TABLE}")

    private val clearAllTaskInfosStatement = sharedStatement("DELETE FROM ${TaskInfoEntity.TABLE}")

    /**
     * Detaches all tasks of one duration type by clearing both duration_type and position. The
     * tasks stay in the table and become visible to getTasksByPosition.
     */
    private val resetTasksByDurationStatement = sharedStatement(
        "UPDATE tasks SET duration_type = NULL, position = NULL WHERE duration_type = ?"
    )

    /**
     * The whole list is inserted in one transaction, so a failure partway rolls back the rows
     * already inserted.
     */
    override suspend fun insertTaskInfo(taskInfos: List<TaskInfoEntity>) {
        inTransaction { taskInfoInsertionAdapter.insert(taskInfos) }
    }

    override suspend fun deleteTasks(tasks: List<TaskEntity>) {
        inTransaction { taskDeletionAdapter.handleMultiple(tasks) }
    }

    override suspend fun insertTasks(tasks: List<TaskEntity>) {
        inTransaction { taskInsertionAdapter.insert(tasks) }
    }

    /**
     * Because of LIMIT 1, the list holds at most one task. The position Int is bound as a number
     * and the converted duration as whatever bind chooses for its type.
     */
    override suspend fun getTasksByDurationAndPosition(
        duration: TaskEntity.DurationTypeEntity,
        position: Int
    ): List<TaskWithInfoEntity>? =
        queryTasks(
            "SELECT * FROM tasks WHERE duration_type = ? AND position = ? LIMIT 1",
            durationTypeConverter.fromDurationType(duration), position
        )

    /**
     * Returns at most limit tasks of this duration type, lowest position first. For example, limit
     * 3 over positions 5, 1, 2 and 4 gives the tasks at positions 1, 2 and 4.
     */
    override suspend fun getTasksByDuration(
        durationType: TaskEntity.DurationTypeEntity,
        limit: Int
    ): List<TaskWithInfoEntity> =
        queryTasks(
            "SELECT * FROM tasks WHERE duration_type = ? ORDER BY position ASC LIMIT ?",
            durationTypeConverter.fromDurationType(durationType), limit
        )

    /**
     * Matches only tasks without a duration type, such as those resetTasksByDuration has cleared.
     * All matches share the position, so ordering by id gives them a fixed order.
     */
    override suspend fun getTasksByPosition(position: Int): List<TaskWithInfoEntity> =
        queryTasks("SELECT * FROM tasks WHERE duration_type IS NULL AND position = ? ORDER BY id", position)

    /**
     * Counts info rows whose state equals the converted value. It returns 0 when none match,
     * because COUNT(*) still yields one row holding 0.
     */
    override suspend fun getTaskCountByState(activeState: TaskInfoEntity.StateEntity): Int =
        queryCount(
            false,
            "SELECT COUNT(*) FROM ${TaskInfoEntity.TABLE} WHERE ${TaskInfoEntity.Column.STATE} = ?",
            stateConverter.fromEntityToValue(activeState)
        )

    override suspend fun clearAllTaskStates() {
        execute(clearAllTaskStatesStatement)
    }

    override suspend fun clearAllTasks() {
        execute(clearAllTasksStatement)
    }

    override suspend fun getAllTaskInfo(): List<TaskInfoEntity> =
        queryTaskInfos("SELECT * FROM ${TaskInfoEntity.TABLE}")

    /**
     * Uses one placeholder per id, so a set of three ids produces IN (?,?,?) with each id bound as
     * a number.
     */
    override suspend fun getTaskInfoByIds(ids: Set<Int>): List<TaskInfoEntity> =
        queryTaskInfos(
            "SELECT * FROM ${TaskInfoEntity.TABLE} WHERE ${TaskInfoEntity.Column.TASK_ID} IN (${placeholders(ids.size)})",
            *ids.toTypedArray()
        )

    /**
     * LEFT JOIN keeps a task that has no info row; its state, progress and time columns come back
     * NULL. This read runs outside a transaction.
     */
    override suspend fun getTasksWithInfoByIds(ids: Set<Int>): List<TaskWithInfoEntity> =
        query(false, """SELECT 
        t.id as ${TaskWithInfoEntity.Column.TASK_ID},
        t.image_url as ${TaskWithInfoEntity.Column.IMAGE_URL},
        t.type as ${TaskWithInfoEntity.Column.TYPE},
        t.value as ${TaskWithInfoEntity.Column.VALUE},
        t.description as ${TaskWithInfoEntity.Column.DESCRIPTION},
        t.duration_type as ${TaskWithInfoEntity.Column.DURATION_TYPE},
        t.position as ${TaskWithInfoEntity.Column.POSITION},
        t.is_deleted as ${TaskWithInfoEntity.Column.IS_DELETED},
        t.award_type as ${TaskWithInfoEntity.Column.AWARD_TYPE},
        t.award_value as ${TaskWithInfoEntity.Column.AWARD_VALUE},
        s.state as ${TaskWithInfoEntity.Column.STATE},
        s.current_value as ${TaskWithInfoEntity.Column.PROGRESS},
        s.completion_time as ${TaskWithInfoEntity.Column.LEADER_BOARD}
        FROM tasks t LEFT JOIN task_infos s 
        ON t.id = s.info_id
        WHERE t.id in (${placeholders(ids.size)})
        ORDER BY id
        """, ids.toTypedArray()) { cursor -> readTasksWithInfo(cursor) }

    /**
     * Counts tasks whose is_deleted flag is 0. Unlike getTaskCountByQuery, this read runs inside a
     * transaction.
     */
    override suspend fun getActiveTaskCount(): Int =
        queryCount(true, "SELECT COUNT(*) FROM tasks WHERE is_deleted = 0")

    override suspend fun getTaskCount(): Int = queryCount(true, "SELECT COUNT(*) FROM tasks")

    override suspend fun clearAllTaskInfos() {
        execute(clearAllTaskInfosStatement)
    }

    override suspend fun resetTasksByDuration(durationType: TaskEntity.DurationTypeEntity) {
        execute(resetTasksByDurationStatement, durationTypeConverter.fromDurationType(durationType))
    }

    /**
     * Runs a query built by the caller and returns the first column of its first row as an Int, or
     * 0 when no row comes back. No transaction is opened, and cancelling the coroutine cancels the
     * query.
     */
    override suspend fun executeRawQuery(query: SupportSQLiteQuery): Int =
        CoroutinesRoom.execute(database, false, createCancellationSignal(), Callable {
            val cursor = queryDatabase(database, query, false, null)
            try {
                if (cursor.moveToFirst()) cursor.getInt(0) else 0
            } finally {
                cursor.close()
            }
        })

    /**
     * Matches the type column exactly. Each task's info is attached by readTasksWithInfo under its
     * usual rules.
     */
    override suspend fun queryTasksWithInfo(type: String): List<TaskWithInfoEntity> =
        queryTasks("SELECT * FROM tasks WHERE type = ?", type)

    override suspend fun getTaskCountByQuery(type: String): Int =
        queryCount(false, "SELECT COUNT(*) FROM tasks WHERE type = ?", type)

    /**
     * Runs the base class's sync inside withTransaction, so every DAO call it makes joins one
     * transaction and everything is rolled back if it throws.
     */
    override suspend fun syncTaskList(list: List<TaskEntity>, forceUpdate: Boolean) {
        database.withTransaction { super.syncTaskList(list, forceUpdate) }
    }

    /**
     * Works like syncTaskList: the base class's position reset commits as a whole or is rolled
     * back as a whole.
     */
    override suspend fun resetTaskPositions(withDurationType: CurrentTasksDataEntity) {
        database.withTransaction { super.resetTaskPositions(withDurationType) }
    }

    /**
     * Wraps fixed SQL in a SharedSQLiteStatement, which compiles it once and hands out the same
     * statement between acquire and release.
     */
    private fun sharedStatement(sql: String) = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = sql
    }

    /**
     * Builds the comma-separated ? list for an IN clause; for example, a count of 2 gives ?,?.
     */
    private fun placeholders(count: Int): String =
        StringBuilder().also { appendPlaceholders(it, count) }.toString()

    /**
     * Commits only if block returns normally. When block throws, setTransactionSuccessful is
     * skipped, endTransaction rolls back, and the exception propagates out of the suspend call.
     */
    private suspend fun inTransaction(block: () -> Unit) {
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                block()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    /**
     * Binds args from index 1, because SQLite parameters are 1-based, then runs the update in its
     * own transaction. The statement is released even when the update throws, so the shared
     * statement can be acquired again.
     */
    private suspend fun execute(statement: SharedSQLiteStatement, vararg args: Any?) {
        CoroutinesRoom.execute(database, true, Callable {
            val stmt = statement.acquire()
            args.forEachIndexed { index, arg -> bind(stmt, index + 1, arg) }
            try {
                database.beginTransaction()
                try {
                    stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                statement.release(stmt)
            }
        })
    }

    /**
     * An Int is bound as a long and null as SQL NULL. Any other value is bound as the text of its
     * toString(), so a Long argument, for example, goes in as a string.
     */
    private fun bind(statement: SupportSQLiteStatement, index: Int, arg: Any?) {
        when (arg) {
            null -> statement.bindNull(index)
            is Int -> statement.bindLong(index, arg.toLong())
            else -> statement.bindString(index, arg.toString())
        }
    }

    /**
     * This is the central read path. It binds args to a pooled RoomSQLiteQuery, runs it on Room's
     * executor and hands the cursor to read. With inTransaction set, the read runs inside a
     * transaction that is marked successful only after read returns.
     */
    private suspend fun <T> query(
        inTransaction: Boolean,
        sql: String,
        args: Array<out Any?>,
        read: (Cursor) -> T
    ): T {
        // Takes a pooled query sized for args.size arguments. It goes back to the pool at release
        // in the inner finally block.
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { index, arg ->
            when (arg) {
                null -> statement.bindNull(index + 1)
                is Int -> statement.bindLong(index + 1, arg.toLong())
                else -> statement.bindString(index + 1, arg.toString())
            }
        }
        // The cancellation signal lets a cancelled coroutine cancel the running query. The Boolean
        // selects Room's transaction executor when true.
        return CoroutinesRoom.execute(database, inTransaction, createCancellationSignal(), Callable {
            if (inTransaction) database.beginTransaction()
            try {
                // The cursor is closed and the query released before endTransaction runs, so the
                // transaction never outlives the cursor.
                val cursor = queryDatabase(database, statement, false, null)
                try {
                    // setTransactionSuccessful is reached only when read returns. An exception
                    // thrown while mapping rows ends the transaction without marking it
                    // successful.
                    read(cursor).also { if (inTransaction) database.setTransactionSuccessful() }
                } finally {
                    cursor.close()
                    statement.release()
                }
            } finally {
                if (inTransaction) database.endTransaction()
            }
        })
    }

    /**
     * Task reads always run inside a transaction, so the per-task info lookups made in
     * readTasksWithInfo see the same data as the task rows.
     */
    private suspend fun queryTasks(sql: String, vararg args: Any?): List<TaskWithInfoEntity> =
        query(true, sql, args) { cursor -> readTasksWithInfo(cursor) }

    /**
     * COUNT(*) yields one row, so the 0 fallback applies only when a query returns no rows at all.
     */
    private suspend fun queryCount(inTransaction: Boolean, sql: String, vararg args: Any?): Int =
        query(inTransaction, sql, args) { cursor -> if (cursor.moveToFirst()) cursor.getInt(0) else 0 }

    /**
     * Reads each row's info_id and builds the info from that row. The non-null assertion holds
     * when info_id is non-null, because readTaskInfo returns null only when every info column is
     * null.
     */
    private suspend fun queryTaskInfos(sql: String, vararg args: Any?): List<TaskInfoEntity> =
        query(false, sql, args) { cursor ->
            val result = ArrayList<TaskInfoEntity>(cursor.count)
            // The cursor starts before the first row, so moveToNext visits each row once, and an
            // empty cursor gives an empty list.
            while (cursor.moveToNext()) {
                result.add(readTaskInfo(cursor, cursor.getInt(getColumnIndexOrThrow(cursor, COLUMN_TASK_INFO_ID)))!!)
            }
            result
        }

    /**
     * Maps every row of the cursor to a TaskWithInfoEntity, keeping the cursor's order. The list
     * is presized to cursor.count.
     */
    private fun readTasksWithInfo(cursor: Cursor): List<TaskWithInfoEntity> {
        val result = ArrayList<TaskWithInfoEntity>(cursor.count)
        while (cursor.moveToNext()) {
            // Column indices are looked up by name for each row. A missing required column makes
            // getColumnIndexOrThrow throw.
            val task = TaskEntity(
                id = cursor.getInt(getColumnIndexOrThrow(cursor, COLUMN_TASK_ID)),
                imageUrl = cursor.getString(getColumnIndexOrThrow(cursor, COLUMN_TASK_IMAGE_URL)),
                typeName = cursor.getString(getColumnIndexOrThrow(cursor, COLUMN_TASK_TYPE)),
                value = cursor.getString(getColumnIndexOrThrow(cursor, COLUMN_TASK_VALUE)),
                description = cursor.getString(getColumnIndexOrThrow(cursor, COLUMN_TASK_DESCRIPTION)),
                awardType = cursor.getString(getColumnIndexOrThrow(cursor, COLUMN_TASK_AWARD_TYPE)),
                awardValue = cursor.getString(getColumnIndexOrThrow(cursor, COLUMN_TASK_AWARD_VALUE)),
                isDeleted = cursor.getInt(getColumnIndexOrThrow(cursor, COLUMN_TASK_IS_DELETED)) != 0,
                durationType = durationTypeConverter.fromOrder(intOrNull(cursor, COLUMN_TASK_DURATION_TYPE)),
                position = intOrNull(cursor, COLUMN_TASK_POSITION)
            )
            // getColumnIndex returns -1 when the column is absent. That result decides below
            // whether the info is read from this cursor.
            val infoIdIndex = getColumnIndex(cursor, COLUMN_TASK_INFO_ID)
            // Falls back to the task's own id when the info id column is absent or NULL, for
            // example a LEFT JOIN row with no matching info row.
            val infoId = if (infoIdIndex >= 0 && !cursor.isNull(infoIdIndex)) cursor.getInt(infoIdIndex) else task.id
            // A query of the tasks alone (the @Transaction ones) gets each task's info row, as Room
            // reads a relation.
            val info = if (infoIdIndex >= 0 || getColumnIndex(cursor, COLUMN_TASK_INFO_STATE) >= 0) readTaskInfo(cursor, infoId)
            else database.query("SELECT * FROM ${TaskInfoEntity.TABLE} WHERE $COLUMN_TASK_INFO_ID = ?", arrayOf<Any?>(task.id))
                .use { if (it.moveToFirst()) readTaskInfo(it, task.id) else null }
            // info may be null; the task is added either way.
            result.add(TaskWithInfoEntity(task, info))
        }
        return result
    }

    /**
     * Null when the cursor holds none of the info columns or all of them are null, as Room leaves
     * an embedded object whose columns are all null.
     */
    private fun readTaskInfo(cursor: Cursor, id: Int): TaskInfoEntity? {
        // These are the indices of info_id, state, current_value and completion_time, in that
        // order, with -1 marking a column the cursor lacks. The columns[2] and columns[3] lookups
        // below rely on this order.
        val columns = listOf(COLUMN_TASK_INFO_ID, COLUMN_TASK_INFO_STATE, COLUMN_TASK_INFO_CURRENT_VALUE, COLUMN_TASK_INFO_COMPLETION_TIME)
            .map { getColumnIndex(cursor, it) }
        if (columns.all { it < 0 || cursor.isNull(it) }) return null
        return TaskInfoEntity(id).apply {
            // state is assigned only when the column holds a value; otherwise it keeps whatever
            // TaskInfoEntity(id) starts with.
            intOrNull(cursor, COLUMN_TASK_INFO_STATE)?.let { state = stateConverter.fromValueToEntity(it) }
            currentValue = columns[2].takeIf { it >= 0 && !cursor.isNull(it) }?.let { cursor.getString(it) }
            completionTime = columns[3].takeIf { it >= 0 && !cursor.isNull(it) }?.let { cursor.getLong(it) }
        }
    }

    /**
     * Returns null both for a missing column and for SQL NULL, so callers cannot tell the two
     * apart.
     */
    private fun intOrNull(cursor: Cursor, column: String): Int? =
        getColumnIndex(cursor, column).takeIf { it >= 0 && !cursor.isNull(it) }?.let { cursor.getInt(it) }
}
