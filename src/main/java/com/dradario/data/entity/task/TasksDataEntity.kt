/*
 * Holds one page of tasks decoded from JSON, with a timestamp string and a flag for further pages.
 */
package com.dradario.data.entity.task

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TasksDataEntity(
    @SerialName("timestamp")      val timestamp: String,
    @SerialName("has_next")       val hasNext: Boolean,
    @SerialName("items")          val tasks: List<TaskEntity>
)
