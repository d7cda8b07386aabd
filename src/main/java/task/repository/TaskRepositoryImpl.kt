/*
 * Wraps a task DAO and a session holder behind Either results, running most database calls on the
 * IO dispatcher. Task infos are read by id, with new ones created for ids that have no record,
 * then changed and written back through updateTaskInfos. clearAll decides whether to reload. A
 * reload loads and parses two payloads from assetsRepository, persists the tasks, resets their
 * positions, and only then stores the locale. The session holder keeps the tasks timestamp and the
 * last locale shared between these paths.
 */
package task.repository

import app.consent3.LocaleResolver
import app.dao.TaskDao
import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.successUnit
import app.flowutil.IdSet
import app.flowutil.orZero
import app.flow.pipeline.flatMap
import com.dradario.data.entity.task.FullTasksDataEntity
import json.parseJson
import app.repository.AudioSource
import app.settings3.SessionManager
import com.dradario.data.entity.task.CurrentTasksDataEntity
import com.dradario.data.entity.task.TaskEntity
import com.dradario.data.entity.task.TaskInfoEntity
import com.dradario.data.entity.task.TaskWithInfoEntity
import com.dradario.data.entity.task.TasksDataEntity
import com.dradario.piano.domain.exception.Failure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implementation of [TaskStore] contract
 * Manages task storage and retrieval operations
 *
 * @property localeResolver Resolves current locale information
 * @property taskDao Database access object for tasks
 * @property tasksMetaDataHolder Holds the tasks timestamp and the last used locale
 * @property assetsRepository Provides bundled task data
 */
internal class TaskRepositoryImpl(
    private val localeResolver: LocaleResolver,
    private val taskDao: TaskDao,
    private val tasksMetaDataHolder: SessionManager,
    private val assetsRepository: AudioSource,
) : TaskStore {

    /**
     * Stores entire tasks list
     * @param reportToCache Flag forwarded to the DAO when syncing the task list
     */
    internal suspend fun persistTasks(
        tasksData: TasksDataEntity,
        reportToCache: Boolean
    ): Either<Failure, Unit> {
        // An empty task list leaves stored tasks untouched, but the timestamp on the next step is
        // still overwritten with the incoming one.
        if (tasksData.tasks.isNotEmpty()) {
            taskDao.syncTaskList(tasksData.tasks, reportToCache)
        }
        tasksMetaDataHolder.tasksTimestamp = tasksData.timestamp
        return successUnit
    }

    /**
     * A null count from the DAO becomes zero through orZero, so the store then counts as empty and
     * clearAll reloads.
     */
    private suspend fun isTasksStorageEmpty(): Boolean {
        return taskDao.getTaskCount().orZero() == 0
    }

    /**
     * Callers of saveTasks always pass reportToCache false; only refreshTasksFromRemote passes
     * true.
     */
    override suspend fun saveTasks(tasksData: TasksDataEntity): Either<Failure, Unit> =
        withIoContext { persistTasks(tasksData, reportToCache = false) }

    override suspend fun getTaskInfos(): Either<Failure, List<TaskInfoEntity>> =
        withIoContext { Either.Right(taskDao.getAllTaskInfo()) }

    override suspend fun deleteAllTasks(): Either<Failure, Unit> =
        withIoContext { taskDao.clearAllTasks(); successUnit }

    override suspend fun hasAnyTasks(): Either<Failure, Boolean> =
        withIoContext { Either.Right(taskDao.getActiveTaskCount().orZero() > 0) }

    override suspend fun getTasksByLevel(level: Int): Either<Failure, List<TaskWithInfoEntity>> =
        withIoContext { Either.Right(taskDao.getTasksByPosition(level)) }

    override suspend fun updateTaskState(
        ids: IdSet<Int>,
        state: TaskInfoEntity.StateEntity
    ): Either<Failure, Unit> {
        return withIoContext {
            // Ids with no stored record get a fresh TaskInfoEntity, so this update can insert rows
            // as well as change them.
            val taskInfos = getOrCreateTaskInfos(ids).onEach { taskInfo ->
                taskInfo.state = state
                // completionTime is set only for COMPLETED; moving to any other state keeps
                // whatever completionTime was already there.
                if (state == TaskInfoEntity.StateEntity.COMPLETED) {
                    taskInfo.completionTime =
                        System.currentTimeMillis()
                }
            }

            updateTaskInfos(taskInfos)
        }
    }

    override suspend fun getFilteredTasks(ids: IdSet<Int>): Either<Failure, List<TaskWithInfoEntity>> =
        withIoContext { Either.Right(taskDao.getTasksWithInfoByIds(ids)) }

    override suspend fun countTasksByState(state: TaskInfoEntity.StateEntity): Either<Failure, Int> =
        withIoContext { Either.Right(taskDao.getTaskCountByState(state).orZero()) }

    override suspend fun updateTaskNames(namesMap: Map<Int, String?>): Either<Failure, Unit> =
        withIoContext {
            // getValue cannot miss here, because each returned info carries an id taken from
            // namesMap.keys; a null map value is stored as a null currentValue.
            getOrCreateTaskInfos(namesMap.keys).onEach { taskInfo ->
                taskInfo.currentValue =
                    namesMap.getValue(taskInfo.id)
            }.let { taskInfos ->
                updateTaskInfos(taskInfos)
            }
        }

    override suspend fun hasTasksOfType(type: TaskEntity.TypeEntity): Either<Failure, Boolean> =
        withIoContext {
            // A null count becomes 0 and yields false; a count of 3 gives 3 > 0, which is true.
            Either.Right(taskDao.getTaskCountByQuery(type.value).orZero() > 0)
        }

    override suspend fun saveCurrentTasks(currentTasks: CurrentTasksDataEntity): Either<Failure, Unit> =
        withIoContext {
            taskDao.resetTaskPositions(currentTasks)
            successUnit
        }

    override suspend fun getTasksByType(type: TaskEntity.TypeEntity): Either<Failure, List<TaskWithInfoEntity>> =
        withIoContext { Either.Right(taskDao.queryTasksWithInfo(type.value)) }

    override suspend fun saveTaskInfos(taskInfos: List<TaskInfoEntity>): Either<Failure, Unit> =
        withIoContext {
            // The clear runs before the write, so the given infos are written after the reset
            // rather than wiped by it.
            taskDao.clearAllTaskStates()
            updateTaskInfos(taskInfos)
        }

    override suspend fun getActiveTasksByDuration(
        duration: TaskEntity.DurationTypeEntity,
        level: Int
    ): Either<Failure, List<TaskWithInfoEntity>> =
        withIoContext { Either.Right(taskDao.getTasksByDuration(duration, level)) }

    override suspend fun getCompletedTasksByDuration(
        duration: TaskEntity.DurationTypeEntity,
        level: Int
    ): Either<Failure, List<TaskWithInfoEntity>> =
        withIoContext { Either.Right(taskDao.getTasksByDurationAndPosition(duration, level).orEmpty()) }

    override suspend fun clearTasksByDuration(duration: TaskEntity.DurationTypeEntity): Either<Failure, Unit> =
        withIoContext { taskDao.resetTasksByDuration(duration); successUnit }

    /**
     * Each public method runs its DAO work through this helper, so callers may invoke it from any
     * dispatcher.
     */
    private suspend fun <T> withIoContext(block: suspend CoroutineScope.() -> T): T =
        withContext(Dispatchers.IO, block)

    /**
     * Returns the stored infos for the given ids, creating a fresh info for every id without a record
     */
    private suspend fun getOrCreateTaskInfos(taskIds: Set<Int>): List<TaskInfoEntity> =
        taskDao.getTaskInfoByIds(
            ids = taskIds,
        ).associateBy { it.id }.let { existingTaskInfos ->
            taskIds.map { id ->
                existingTaskInfos.getOrElse(id, { TaskInfoEntity(id) })
            }
        }

    /**
     * Fetches asset data
     */
    internal suspend fun prefetchAssets(): Either<Failure, Unit> =
        assetsRepository
            .loadCover()
            .flatMap { it.parseJson(CurrentTasksDataEntity.serializer()) }
            .flatMapSuspending { currentTasks ->
                taskDao.resetTaskPositions(currentTasks)
                // flatMap chains stop on the first Left, so resetTaskPositions runs only when the
                // cover loads and parses.
                successUnit
            }

    /**
     * Loads the sample, parses it, and persists it with reportToCache true, which also updates the
     * timestamp. It then calls prefetchAssets; a Left at any step skips the rest.
     */
    private suspend fun refreshTasksFromRemote(): Either<Failure, Unit> =
        assetsRepository
            .loadSample()
            .flatMap { it.parseJson(FullTasksDataEntity.serializer()) }
            .flatMapSuspending { fullTasksData -> persistTasks(fullTasksData.tasksData, reportToCache = true) }
            .flatMapSuspending { prefetchAssets() }

    /**
     * Refresh is skipped only when tasks are already stored and the locale is unchanged since the
     * last successful refresh. An empty store or a locale switch both trigger a reload.
     */
    override suspend fun clearAll(): Either<Failure, Unit> =
        if (!isTasksStorageEmpty() && tasksMetaDataHolder.tasksLocale == localeResolver.localeCode) {
            // The emptiness check runs before withIoContext, so getTaskCount is called on the
            // caller's dispatcher.
            successUnit
        } else {
            withIoContext {
                // The locale is recorded only after the refresh succeeds, so a failed refresh is
                // retried on the next call.
                val localeCode = localeResolver.localeCode
                // The locale is read once before the refresh starts, so the stored code is the one
                // that was in effect when loading began.
                refreshTasksFromRemote().flatMapSuspending {
                    tasksMetaDataHolder.tasksLocale = localeCode
                    successUnit
                }
            }
        }

    override suspend fun updateTaskInfos(taskInfos: List<TaskInfoEntity>): Either<Failure, Unit> =
        withIoContext {
            // updateTaskState, updateTaskNames and saveTaskInfos all end here, passing the whole
            // list in one insertTaskInfo call.
            taskDao.insertTaskInfo(taskInfos)
            successUnit
        }

    override suspend fun resetTasks(): Either<Failure, Unit> = withIoContext {
        // tasksMetaDataHolder is left unchanged here, so a later clearAll still compares the
        // stored locale and may skip the reload if tasks remain.
        taskDao.clearAllTaskInfos()
        successUnit
    }
}
