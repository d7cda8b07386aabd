/*
 * Wraps a TasksDataEntity read from the JSON key "tasks".
 */
package com.dradario.data.entity.task

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class FullTasksDataEntity(@SerialName("tasks") val tasksData: TasksDataEntity)
