/*
 * Converts a domain task state back to its stored form, the inverse of TaskStateEntityMapper for
 * every state except UNDEFINED, which this mapper never produces.
 */
package app.mapper

import com.dradario.data.entity.task.TaskInfoEntity
import app.mapping.Mapper
import task.progress.Task2 as Task

/**
 * Maps [Task.TaskState] to [TaskInfoEntity.StateEntity]
 */
class TaskStateToEntityMapper : Mapper<Task.TaskState, TaskInfoEntity.StateEntity> {

    /**
     * Returns no Either because every domain state has a stored counterpart; the exhaustive when
     * stops compiling until a new state is mapped.
     */
    override fun map(entity: Task.TaskState): TaskInfoEntity.StateEntity = when (entity) {
        Task.TaskState.NOT_STARTED          -> TaskInfoEntity.StateEntity.NOT_STARTED
        Task.TaskState.FIRST_RUN            -> TaskInfoEntity.StateEntity.FIRST_RUN
        Task.TaskState.OTHER_RUN            -> TaskInfoEntity.StateEntity.OTHER_RUN
        Task.TaskState.ABORTED              -> TaskInfoEntity.StateEntity.ABORTED
        Task.TaskState.CONDITION_FULFILLED  -> TaskInfoEntity.StateEntity.CONDITION_FULFILLED
        Task.TaskState.COMPLETED            -> TaskInfoEntity.StateEntity.COMPLETED
        Task.TaskState.ARCHIVED             -> TaskInfoEntity.StateEntity.ARCHIVED
    }

}
