/*
 * Names the tasks table, its columns and its indexes as constants visible only inside the module.
 * Some column names differ from the JSON keys in TaskEntity, for example "image_url" versus "icon"
 * and "award_type" versus "reward_type".
 */
@file:JvmName("TaskEntityKt")

package com.dradario.data.entity.task

internal const val TABLE_TASKS = "tasks"

internal const val COLUMN_TASK_ID = "id"
internal const val COLUMN_TASK_IMAGE_URL = "image_url"
internal const val COLUMN_TASK_TYPE = "type"
internal const val COLUMN_TASK_VALUE = "value"
internal const val COLUMN_TASK_DESCRIPTION = "description"
internal const val COLUMN_TASK_AWARD_TYPE = "award_type"
internal const val COLUMN_TASK_AWARD_VALUE = "award_value"
internal const val COLUMN_TASK_IS_DELETED = "is_deleted"
internal const val COLUMN_TASK_DURATION_TYPE = "duration_type"
internal const val COLUMN_TASK_POSITION = "position"

internal const val INDEX_TASK_TYPE = "index_type"
internal const val INDEX_TASK_IS_DELETED = "is_deleted"
internal const val INDEX_TASK_DURATION_TYPE = "index_duration_type"
internal const val INDEX_TASK_POSITION = "index_position"

/**
 * Equals the order value 0 of DurationTypeEntity.DAILY.
 */
internal const val DAILY_TASK_DURATION_TYPE = 0
