/*
 * Wraps TaskMapper as a function from a task entity to Either, returning the mapper's success or
 * failure unchanged.
 */
package app.content

import app.either.Either
import app.mapper.TaskMapper
import com.dradario.data.entity.task.TaskWithInfoEntity
import com.dradario.piano.domain.exception.Failure

internal class TaskTransformFunction(private val mapper: TaskMapper) :
    (TaskWithInfoEntity) -> Either<Failure, Task> {

    override fun invoke(entity: TaskWithInfoEntity): Either<Failure, Task> {
        return mapper.transform(entity)
    }
}
