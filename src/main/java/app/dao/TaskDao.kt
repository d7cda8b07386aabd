/*
 * Room data access for task rows and their per-task info rows, mixing generated queries with
 * hand-written raw SQL updates. syncTaskList loads every info row, splits the incoming tasks by
 * whether an info row shares their id, rewrites the matched tasks column by column and
 * bulk-inserts the others. resetTaskPositions wipes every duration and position assignment, then
 * rebuilds them from the order of the daily and lifetime id lists. All raw writes funnel through
 * executeUpdate, which wraps the SQL and its arguments in a SimpleSQLiteQuery and runs it through
 * the @RawQuery method.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.dradario.data.entity.task.CurrentTasksDataEntity
import com.dradario.data.entity.task.TaskEntity
import com.dradario.data.entity.task.TaskInfoEntity
import com.dradario.data.entity.task.TaskWithInfoEntity

@Dao
abstract class TaskDao {
    /**
     * Rows whose primary key already exists are replaced by the incoming row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertTaskInfo(taskInfos: List<TaskInfoEntity>)

    /**
     * Room matches each entity to delete by its primary key.
     */
    @Delete
    abstract suspend fun deleteTasks(tasks: List<TaskEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertTasks(tasks: List<TaskEntity>)

    /**
     * LIMIT 1 means the returned list holds at most one element.
     */
    @Transaction
    @Query("SELECT * FROM tasks WHERE duration_type = :duration AND position = :position LIMIT 1")
    abstract suspend fun getTasksByDurationAndPosition(
        duration: TaskEntity.DurationTypeEntity,
        position: Int
    ): List<TaskWithInfoEntity>?

    @Transaction
    @Query("SELECT * FROM tasks WHERE duration_type = :durationType ORDER BY position ASC LIMIT :limit")
    abstract suspend fun getTasksByDuration(
        durationType: TaskEntity.DurationTypeEntity,
        limit: Int
    ): List<TaskWithInfoEntity>

    /**
     * Matches only tasks with no duration type but a non-null position, ordered by id.
     */
    @Transaction
    @Query("SELECT * FROM tasks WHERE duration_type IS NULL AND position = :position ORDER BY id")
    abstract suspend fun getTasksByPosition(position: Int): List<TaskWithInfoEntity>

    @Query("SELECT COUNT(*) FROM ${TaskInfoEntity.TABLE} WHERE ${TaskInfoEntity.Column.STATE} = :activeState")
    abstract suspend fun getTaskCountByState(activeState: TaskInfoEntity.StateEntity): Int

    /**
     * Has no WHERE clause, so every info row loses its state and has its progress zeroed, while
     * the rows themselves stay.
     */
    @Query("UPDATE ${TaskInfoEntity.TABLE} SET ${TaskInfoEntity.Column.STATE} = NULL, ${TaskInfoEntity.Column.PROGRESS} = 0")
    abstract suspend fun clearAllTaskStates()

    @Query("DELETE FROM ${TaskEntity.TABLE}")
    abstract suspend fun clearAllTasks()

    @Query("SELECT * FROM ${TaskInfoEntity.TABLE}")
    abstract suspend fun getAllTaskInfo(): List<TaskInfoEntity>

    @Query("SELECT * FROM ${TaskInfoEntity.TABLE} WHERE ${TaskInfoEntity.Column.TASK_ID} IN (:ids)")
    abstract suspend fun getTaskInfoByIds(ids: Set<Int>): List<TaskInfoEntity>

    /**
     * LEFT JOIN keeps tasks that have no matching info row, with their state, progress and
     * completion-time columns coming back null; the aliases line the result columns up with
     * TaskWithInfoEntity.
     */
    @Query("""SELECT 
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
        WHERE t.id in (:ids)
        ORDER BY id
        """)
    abstract suspend fun getTasksWithInfoByIds(ids: Set<Int>): List<TaskWithInfoEntity>

    /**
     * is_deleted holds 0 or 1, as written by updateTaskAwards, so this counts rows not flagged
     * deleted.
     */
    @Transaction
    @Query("SELECT COUNT(*) FROM tasks WHERE is_deleted = 0")
    abstract suspend fun getActiveTaskCount(): Int

    @Transaction
    @Query("SELECT COUNT(*) FROM tasks")
    abstract suspend fun getTaskCount(): Int

    @Query("DELETE FROM ${TaskInfoEntity.TABLE}")
    internal abstract suspend fun clearAllTaskInfos()

    /**
     * Only rows of the given duration type are detached; the others keep their slots.
     */
    @Query("UPDATE tasks SET duration_type = NULL, position = NULL WHERE duration_type = :durationType")
    internal abstract suspend fun resetTasksByDuration(durationType: TaskEntity.DurationTypeEntity)

    private suspend fun updateTaskDuration(
        durationType: TaskEntity.DurationTypeEntity,
        position: Int,
        taskId: Int
    ) {
        // The values are spliced into the SQL text, and the duration type is stored by its order
        // value.
        executeUpdate(
            """UPDATE tasks
                SET duration_type = ${durationType.order}, position = $position
                WHERE id = $taskId""".trimIndent()
        )
    }

    @RawQuery
    internal abstract suspend fun executeRawQuery(query: SupportSQLiteQuery): Int

    @Transaction
    @Query("SELECT * FROM tasks WHERE type = :type")
    internal abstract suspend fun queryTasksWithInfo(type: String): List<TaskWithInfoEntity>

    @Query("SELECT COUNT(*) FROM tasks WHERE type = :type")
    internal abstract suspend fun getTaskCountByQuery(type: String): Int

    /**
     * Incoming tasks whose id has a key in the info map are updated in place; the rest are
     * inserted. An empty list changes nothing.
     */
    @Transaction
    open suspend fun syncTaskList(list: List<TaskEntity>, forceUpdate: Boolean) {
        // Membership is decided by info row id, so this reads the whole info table once per sync.
        val allTasksInfo = getAllTaskInfo()
        val tasksInfoMap = allTasksInfo.associateBy { it.id }
        val notFoundTaskEntities = mutableListOf<TaskEntity>()
        val foundTaskEntities = mutableListOf<TaskEntity>()

        // Example: incoming ids [1, 2, 3] with info ids {2} give found [2] and not found [1, 3].
        list.forEach { if (tasksInfoMap.containsKey(it.id)) foundTaskEntities.add(it) else notFoundTaskEntities.add(it) }

        // Matched tasks go through UPDATE statements rather than insertTasks, so REPLACE never
        // deletes and reinserts them.
        updateTaskAwards(list = foundTaskEntities, infoMap = tasksInfoMap, forceUpdate = forceUpdate)
        // Skips calling insertTasks when every task had an info row.
        if (notFoundTaskEntities.isNotEmpty()) insertTasks(notFoundTaskEntities)
    }

    @Transaction
    open suspend fun resetTaskPositions(withDurationType: CurrentTasksDataEntity) {
        // Clearing everything first leaves any task absent from both lists with null duration and
        // position.
        executeUpdate("UPDATE tasks SET duration_type = NULL, position = NULL")
        // Position is the list index: dailyTasks [7, 4] puts task 7 at 0 and task 4 at 1. An id in
        // both lists ends up LIFETIME, because that pass runs second.
        withDurationType.dailyTasks.forEachIndexed { index, taskId ->
            updateTaskDuration(
                durationType = TaskEntity.DurationTypeEntity.DAILY,
                position = index,
                taskId = taskId
            )
        }
        withDurationType.lifetimeTasks.forEachIndexed { index, taskId ->
            updateTaskDuration(
                durationType = TaskEntity.DurationTypeEntity.LIFETIME,
                position = index,
                taskId = taskId
            )
        }
    }

    // Tasks that are still running only get their award and deletion flag updated, unless forced.
    private suspend fun updateTaskAwards(
        list: List<TaskEntity>,
        infoMap: Map<Int, TaskInfoEntity>,
        forceUpdate: Boolean
    ) {
        list.forEach { task ->
            val info = infoMap[task.id]
            // A null info or a null state makes the left side null, which is not equal to false,
            // so such tasks get only the partial update unless forceUpdate is set.
            val shouldForceUpdate = forceUpdate || info?.state?.isRunning() == false
            // The full branch rewrites the content columns too, with isDeleted bound as 1 or 0.
            if (shouldForceUpdate) executeUpdate(
                    """UPDATE tasks
                    SET image_url = ?, type = ?, value = ?, description = ?, award_type = ?, award_value = ?, is_deleted = ?
                    WHERE id = ?""".trimIndent(),
                    task.imageUrl, task.typeName, task.value, task.description, task.awardType, task.awardValue, if (task.isDeleted) 1 else 0, task.id
                ) else executeUpdate(
                    """UPDATE tasks SET award_type = ?, award_value = ?, is_deleted = ? WHERE id = ?""",
                    task.awardType, task.awardValue, if (task.isDeleted) 1 else 0, task.id
                )
        }
    }

    /**
     * Arguments bind to the ? placeholders in order; the result is whatever executeRawQuery
     * returns.
     */
    private suspend fun executeUpdate(query: String, vararg args: Any?): Int {
        return executeRawQuery(SimpleSQLiteQuery(query, args))
    }
}
