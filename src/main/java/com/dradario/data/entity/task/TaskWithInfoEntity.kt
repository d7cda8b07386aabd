package com.dradario.data.entity.task

import androidx.room.Embedded

/**
 * Room leaves taskInfoEntity null when all its embedded columns are null, e.g. a task with no info
 * row.
 */
class TaskWithInfoEntity(
    @Embedded
    val taskEntity: TaskEntity,

    @Embedded
    val taskInfoEntity: TaskInfoEntity? = null
) {

    /**
     * Result column names of the tasks joined with their info rows; LEADER_BOARD is selected but
     * no entity holds it.
     */
    object Column {
        const val TASK_ID = COLUMN_TASK_ID
        const val IMAGE_URL = COLUMN_TASK_IMAGE_URL
        const val TYPE = COLUMN_TASK_TYPE
        const val VALUE = COLUMN_TASK_VALUE
        const val DESCRIPTION = COLUMN_TASK_DESCRIPTION
        const val DURATION_TYPE = COLUMN_TASK_DURATION_TYPE
        const val POSITION = COLUMN_TASK_POSITION
        const val IS_DELETED = COLUMN_TASK_IS_DELETED
        const val AWARD_TYPE = COLUMN_TASK_AWARD_TYPE
        const val AWARD_VALUE = COLUMN_TASK_AWARD_VALUE
        const val STATE = COLUMN_TASK_INFO_STATE
        const val PROGRESS = COLUMN_TASK_INFO_CURRENT_VALUE
        const val LEADER_BOARD = "leader_board"
    }
}
