/*
 * Room converters that store a task duration type as its order number and read it back by scanning
 * the enum for a matching order.
 */
package com.dradario.data.entity.converters

import androidx.room.TypeConverter
import com.dradario.data.entity.task.TaskEntity

class TaskDurationTypeEntityConverter {

    @TypeConverter
    fun fromDurationType(typeEntity: TaskEntity.DurationTypeEntity?): Int? = typeEntity?.order

    @TypeConverter
    fun fromOrder(order: Int?): TaskEntity.DurationTypeEntity? =
        order?.let {
            // The first entry whose order equals the stored number is returned at once; a null
            // order never reaches this loop.
            TaskEntity.DurationTypeEntity.values().forEach { entity ->
                if (order == entity.order) {
                    return@fromOrder entity
                }
            }
            // Reached only when no entry has this order, so unknown stored numbers read back as
            // null.
            return@fromOrder null
        }
}
