/*
 * Stores tasks locally. It saves task data, queries tasks with their info by duration, level,
 * type, state or id, and updates, resets or clears them. Every call suspends and returns either a
 * Failure or its result.
 */
package task.repository

import com.dradario.data.entity.task.CurrentTasksDataEntity
import com.dradario.data.entity.task.TaskEntity
import com.dradario.data.entity.task.TaskInfoEntity
import com.dradario.data.entity.task.TaskWithInfoEntity
import com.dradario.data.entity.task.TasksDataEntity
import com.dradario.piano.domain.exception.Failure

import app.either.Either
import app.flowutil.IdSet

interface TaskStore {
    suspend fun getActiveTasksByDuration(type: TaskEntity.DurationTypeEntity, count: Int): Either<Failure, List<TaskWithInfoEntity>>

    suspend fun clearAll(): Either<Failure, Unit>

    suspend fun getTasksByLevel(level: Int): Either<Failure, List<TaskWithInfoEntity>>

    /**
     * Takes the wanted task ids as an IdSet and returns those tasks, each paired with its info.
     */
    suspend fun getFilteredTasks(taskIds: IdSet<Int>): Either<Failure, List<TaskWithInfoEntity>>

    suspend fun getTasksByType(type: TaskEntity.TypeEntity): Either<Failure, List<TaskWithInfoEntity>>

    /**
     * Sets the one given state on every task whose id is in the set.
     */
    suspend fun updateTaskState(taskIds: IdSet<Int>, state: TaskInfoEntity.StateEntity): Either<Failure, Unit>

    /**
     * Keys are task ids; the name value may be null.
     */
    suspend fun updateTaskNames(map: Map<Int, String?>): Either<Failure, Unit>

    /**
     * Takes the same entity type that TaskRemoteSource.fetchCurrentTasks returns.
     */
    suspend fun saveCurrentTasks(currentTasksDataEntity: CurrentTasksDataEntity): Either<Failure, Unit>

    suspend fun hasTasksOfType(type: TaskEntity.TypeEntity): Either<Failure, Boolean>

    suspend fun resetTasks(): Either<Failure, Unit>

    suspend fun saveTaskInfos(list: List<TaskInfoEntity>): Either<Failure, Unit>

    suspend fun clearTasksByDuration(type: TaskEntity.DurationTypeEntity): Either<Failure, Unit>

    suspend fun deleteAllTasks(): Either<Failure, Unit>

    suspend fun saveTasks(tasksDataEntity: TasksDataEntity): Either<Failure, Unit>

    suspend fun getCompletedTasksByDuration(type: TaskEntity.DurationTypeEntity, count: Int): Either<Failure, List<TaskWithInfoEntity>>

    suspend fun hasAnyTasks(): Either<Failure, Boolean>

    suspend fun getTaskInfos(): Either<Failure, List<TaskInfoEntity>>

    /**
     * Returns how many tasks are in the given state.
     */
    suspend fun countTasksByState(state: TaskInfoEntity.StateEntity): Either<Failure, Int>

    suspend fun updateTaskInfos(list: List<TaskInfoEntity>): Either<Failure, Unit>
}
