/*
 * Implements ExerciseStore over a local TaskStore and a remote TaskRemoteSource. Domain periods,
 * types and states go through their mappers before each store call, and entity lists come back
 * through mapToTasks as Task2 lists. Every step returns Either<Failure, …> and chains with flatMap
 * or flatMapSuspending, so the first failure skips the remaining steps and is returned. Syncing
 * pages the full task data into the store from the stored timestamp, then fetches and saves the
 * current tasks.
 */
package app.content

import app.either.Either
import app.flow.pipeline.flatMap
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.successUnit
import app.flow.pipeline.peekFailure
import app.flowutil.IdSet
import app.mapper.DurationTypeMapper
import app.mapper.TaskMapper
import app.mapper.TaskStateToEntityMapper
import app.mapper.TaskTypeToEntityMapper
import app.billing2.mapOrFailure
import app.repository.ExerciseStore
import app.settings3.TimestampPreference
import com.dradario.data.entity.task.FullTasksDataEntity
import com.dradario.data.entity.task.TaskWithInfoEntity
import com.dradario.domain.exception.TasksFailure
import com.dradario.piano.domain.exception.Failure
import task.progress.Task2
import task.repository.TaskRemoteSource
import task.repository.TaskStore

class TaskRepository(
    private val cloudDataStore: TaskRemoteSource,
    private val persistentDataStore: TaskStore,
    private val dataHolder: TimestampPreference,
    private val taskEntityDataMapper: TaskMapper,
    private val taskWithProgressTypeDataMapper: TaskTypeToEntityMapper,
    private val taskStateToEntityDataMapper: TaskStateToEntityMapper,
    private val taskDurationTypeToEntityDataMapper: DurationTypeMapper
) : ExerciseStore {

    override suspend fun getTasksByPeriod(period: Task2.TaskPeriod, count: Int): Either<Failure, List<Task2>> {
        return persistentDataStore
            .getActiveTasksByDuration(taskDurationTypeToEntityDataMapper.map(period), count)
            .mapToTasks()
    }

    override suspend fun clearTasksByType(type: Task2.TaskType): Either<Failure, Unit> {
        // Looks up the tasks of this type, then writes a null name for each of their ids in one
        // updateTaskNames call; if the lookup fails, nothing is written.
        return getTasksByType(type).flatMapSuspending { tasks ->
            persistentDataStore.updateTaskNames(tasks.associate { it.id to null })
        }
    }

    override suspend fun hasTasksOfType(type: Task2.TaskType): Either<Failure, Boolean> {
        return persistentDataStore.hasTasksOfType(taskWithProgressTypeDataMapper.map(type))
    }

    override suspend fun setTasksProgress(ids: IdSet<Int>, offset: Int): Either<Failure, Unit> {
        // Stores the shifted progress as the name text: a task with currentProgress 3 and offset 2
        // gets "5", and offset -1 would give "2".
        return persistentDataStore.getFilteredTasks(ids).mapToTasks().flatMapSuspending { tasks ->
            persistentDataStore.updateTaskNames(
                tasks.associate { task ->
                    task.id to "${task.progressCondition.currentProgress + offset}"
                }
            )
        }
    }

    override suspend fun clearTasks(): Either<Failure, Unit> {
        return persistentDataStore.clearAll().also { result ->
            result.peekFailure { failure -> }
        }
    }

    override suspend fun countTasksByState(state: Task2.TaskState) = persistentDataStore
        .countTasksByState(taskStateToEntityDataMapper.map(state))

    override suspend fun syncExercises(timestamp: String): Either<Failure, Unit> {
        val userId = dataHolder.getTasksLocale()
        val token = dataHolder.getTasksTimestamp()

        // The paged full sync starts from the stored timestamp and must succeed before the current
        // tasks are fetched; that second request uses the caller's timestamp as its token.
        return getTasksList(userId, token).flatMapSuspending { syncCurrentTasks(userId, timestamp) }
    }

    /**
     * Has no override, so it is not part of the ExerciseStore contract and is reachable only
     * through this class.
     */
    suspend fun deleteAllExercises(): Either<Failure, Unit> = persistentDataStore.deleteAllTasks()

    override suspend fun getTasksByIndex(offset: Int): Either<Failure, List<Task2>> =
        persistentDataStore
            .getTasksByLevel(offset)
            .mapToTasks()

    override suspend fun getTasksByIds(ids: IdSet<Int>): Either<Failure, List<Task2>> = persistentDataStore
        .getFilteredTasks(ids)
        .mapToTasks()

    override suspend fun hasTasks(): Either<Failure, Boolean> = persistentDataStore.hasAnyTasks()

    override suspend fun resetExercises(): Either<Failure, Unit> = persistentDataStore.resetTasks()

    override suspend fun clearTasksByPeriod(period: Task2.TaskPeriod) =
        persistentDataStore.clearTasksByDuration(taskDurationTypeToEntityDataMapper.map(period))

    /**
     * Reads completed tasks for the mapped period, while getTasksByPeriod reads active ones; count
     * is passed through unchanged.
     */
    override suspend fun getTasksByPeriodPage(period: Task2.TaskPeriod, count: Int) = persistentDataStore
        .getCompletedTasksByDuration(taskDurationTypeToEntityDataMapper.map(period), count)
        .mapToTasks()

    override suspend fun setTasksState(ids: IdSet<Int>, state: Task2.TaskState) = persistentDataStore
        .updateTaskState(ids, taskStateToEntityDataMapper.map(state))

    /**
     * The fetched current tasks are saved only if the remote fetch succeeds.
     */
    private suspend fun syncCurrentTasks(userId: String, token: String) = cloudDataStore.fetchCurrentTasks(userId, token)
        .flatMapSuspending { persistentDataStore.saveCurrentTasks(it) }

    override suspend fun getTasksByType(type: Task2.TaskType): Either<Failure, List<Task2>> = persistentDataStore
        .getTasksByType(taskWithProgressTypeDataMapper.map(type))
        .mapToTasks()

    /**
     * A store failure passes through unchanged; on success each entity goes through
     * taskEntityDataMapper, with mappingFailure given to mapOrFailure as the failure to report.
     */
    private fun Either<Failure, List<TaskWithInfoEntity>>.mapToTasks(): Either<Failure, List<Task2>> = flatMap {
        it.mapOrFailure(
            mappingFailure
        ) {
            taskEntityDataMapper.map(it)
        }
    }

    // Loads and stores task pages until the remote source reports no further page.
    private suspend fun getTasksList(userId: String, leaf: String): Either<Failure, Unit> =
        cloudDataStore.fetchFullTasks(userId, leaf)
            .flatMapSuspending { fullTasksDataEntity: FullTasksDataEntity ->
                val tasksData = fullTasksDataEntity.tasksData
                // Each page is saved before the next one is requested, so a later fetch or save
                // failure leaves the earlier pages stored.
                persistentDataStore.saveTasks(tasksData)
                    .flatMapSuspending {
                        // Recurses with the timestamp of the page just saved as the next leaf,
                        // adding one nested call per page.
                        if (tasksData.hasNext)
                            getTasksList(userId, tasksData.timestamp)
                        else
                            successUnit
                    }
            }

    private companion object {
        /**
         * Holds the one failure value that every mapToTasks call uses.
         */
        val mappingFailure = TasksFailure.MappingFailure.AllTasksNotMappedFailure
    }
}
