/*
 * Converts a Task2 period to its stored duration type one-for-one; the exhaustive when stops
 * compiling if a period is added without a mapping.
 */
package app.mapper

import app.mapping.Mapper
import com.dradario.data.entity.task.TaskEntity
import task.progress.Task2 as Task

class DurationTypeMapper(

) : Mapper<Task.TaskPeriod, TaskEntity.DurationTypeEntity> {

    override fun map(entity: Task.TaskPeriod): TaskEntity.DurationTypeEntity = when (entity) {
        Task.TaskPeriod.DAILY    -> TaskEntity.DurationTypeEntity.DAILY
        Task.TaskPeriod.LIFETIME -> TaskEntity.DurationTypeEntity.LIFETIME
    }
}
