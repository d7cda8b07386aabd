/*
 * Holds two integer sets read from the JSON keys "daily" and "lifetime"; repeated values collapse
 * into one.
 */
package com.dradario.data.entity.task

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CurrentTasksDataEntity(
    @SerialName("daily")
    val dailyTasks: Set<Int>,

    @SerialName("lifetime")
    val lifetimeTasks: Set<Int>
)
