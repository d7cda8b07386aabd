/*
 * Maps a stored task state to the domain TaskState wrapped in Either. UNDEFINED is the one stored
 * state with no domain counterpart, and it yields UndefinedTaskState as a Left.
 */
package app.mapper

import com.dradario.data.entity.task.TaskInfoEntity
import com.dradario.domain.exception.TasksFailure
import com.dradario.piano.domain.exception.Failure
import app.either.Either
import app.mapping.Mapper
import task.progress.Task2 as Task

class TaskStateEntityMapper : Mapper<TaskInfoEntity.StateEntity, Either<Failure, Task.TaskState>> {

    override fun map(entity: TaskInfoEntity.StateEntity): Either<Failure, Task.TaskState> {
        return when (entity) {
            // UNDEFINED maps to null, which the elvis below turns into the failure; every other
            // constant is wrapped in Right.
            TaskInfoEntity.StateEntity.UNDEFINED             -> null
            TaskInfoEntity.StateEntity.FIRST_RUN             -> Task.TaskState.FIRST_RUN
            TaskInfoEntity.StateEntity.OTHER_RUN             -> Task.TaskState.OTHER_RUN
            TaskInfoEntity.StateEntity.CONDITION_FULFILLED   -> Task.TaskState.CONDITION_FULFILLED
            TaskInfoEntity.StateEntity.COMPLETED             -> Task.TaskState.COMPLETED
            TaskInfoEntity.StateEntity.ARCHIVED              -> Task.TaskState.ARCHIVED
            TaskInfoEntity.StateEntity.ABORTED               -> Task.TaskState.ABORTED
            TaskInfoEntity.StateEntity.NOT_STARTED           -> Task.TaskState.NOT_STARTED
        }
            ?.let { Either.Right(it) }
            ?: Either.Left(TasksFailure.MappingFailure.UndefinedTaskState)
    }

}
