/*
 * Converts a domain task type to the stored type constant of the same name; it reverses
 * TaskMapper's mapTaskType, and the exhaustive when rejects unmapped types at compile time.
 */
package app.mapper

import com.dradario.data.entity.task.TaskEntity
import app.mapping.Mapper
import task.progress.Task2 as Task

class TaskTypeToEntityMapper : Mapper<Task.TaskType, TaskEntity.TypeEntity> {

    override fun map(entity: Task.TaskType): TaskEntity.TypeEntity = when (entity) {
        Task.TaskType.SONGS   -> TaskEntity.TypeEntity.SONGS
        Task.TaskType.STARS   -> TaskEntity.TypeEntity.STARS
        Task.TaskType.INVITES -> TaskEntity.TypeEntity.INVITES
        Task.TaskType.DAYS    -> TaskEntity.TypeEntity.DAYS
        Task.TaskType.MAESTRO -> TaskEntity.TypeEntity.MAESTRO
    }
}
