/*
 * Fetches a user's tasks for one locale remotely, either the current tasks or the full set; each
 * call returns a Failure or the data.
 */
package task.repository

import com.dradario.data.entity.task.CurrentTasksDataEntity
import com.dradario.data.entity.task.FullTasksDataEntity
import com.dradario.piano.domain.exception.Failure

import app.either.Either

interface TaskRemoteSource {
    suspend fun fetchCurrentTasks(userId: String, localeId: String): Either<Failure, CurrentTasksDataEntity>

    suspend fun fetchFullTasks(userId: String, localeId: String): Either<Failure, FullTasksDataEntity>
}
