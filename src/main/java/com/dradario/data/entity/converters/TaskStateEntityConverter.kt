/*
 * Room converters that store a task state as its Int value and turn a stored Int back through
 * StateEntity.find.
 */
package com.dradario.data.entity.converters

import androidx.room.TypeConverter
import com.dradario.data.entity.task.TaskInfoEntity

class TaskStateEntityConverter {

    @TypeConverter
    fun fromEntityToValue(stateEntity: TaskInfoEntity.StateEntity): Int = stateEntity.value

    @TypeConverter
    fun fromValueToEntity(value: Int) = TaskInfoEntity.StateEntity.find(value)
}
