/*
 * A repository of Task2 tasks. Tasks can be read and cleared by period, type, index or ids, and
 * state and progress can be set in bulk over an id set. Each suspending call returns its value or
 * a Failure inside Either.
 */
package app.repository

import com.dradario.piano.domain.exception.Failure


import data.BaseRepository
import app.either.Either
import app.flowutil.IdSet
import task.progress.Task2

interface ExerciseStore : BaseRepository {

    /**
     * getTasksByPeriod and getTasksByPeriodPage take the same argument types and return the same
     * type, so a caller must pick between them by name.
     */
    suspend fun getTasksByPeriod(period: Task2.TaskPeriod, page: Int): Either<Failure, List<Task2>>

    suspend fun clearTasksByPeriod(period: Task2.TaskPeriod): Either<Failure, Unit>

    suspend fun getTasksByPeriodPage(period: Task2.TaskPeriod, page: Int): Either<Failure, List<Task2>>

    /**
     * One state is given for the whole id set.
     */
    suspend fun setTasksState(ids: IdSet<Int>, state: Task2.TaskState): Either<Failure, Unit>

    suspend fun getTasksByType(taskType: Task2.TaskType): Either<Failure, List<Task2>>

    suspend fun clearTasksByType(taskType: Task2.TaskType): Either<Failure, Unit>

    suspend fun hasTasksOfType(taskType: Task2.TaskType): Either<Failure, Boolean>

    /**
     * One progress value is given for the whole id set.
     */
    suspend fun setTasksProgress(ids: IdSet<Int>, value: Int): Either<Failure, Unit>

    suspend fun countTasksByState(state: Task2.TaskState): Either<Failure, Int>

    suspend fun clearTasks(): Either<Failure, Unit>

    suspend fun getTasksByIndex(index: Int): Either<Failure, List<Task2>>

    suspend fun getTasksByIds(ids: IdSet<Int>): Either<Failure, List<Task2>>

    suspend fun hasTasks(): Either<Failure, Boolean>

    /**
     * resetExercises and clearTasks are separate calls, each with its own Failure.
     */
    suspend fun resetExercises(): Either<Failure, Unit>

    /**
     * Fetches the remote tasks of the given segment into the store.
     */
    suspend fun syncExercises(segment: String): Either<Failure, Unit>
}
