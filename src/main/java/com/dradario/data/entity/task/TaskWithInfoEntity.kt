package com.dradario.data.entity.task

import androidx.room.Embedded

/**
 * Room leaves taskInfoEntity null when all its embedded columns are null, e.g. a task with no info
 * row.
 */
internal class TaskWithInfoEntity(
    @Embedded
    val taskEntity: TaskEntity,

    @Embedded
    val taskInfoEntity: TaskInfoEntity? = null
)
