/*
 * Serializable task progress with its version; it is a plain class, so equals compares references,
 * unlike ContentProgressEntity.
 */
package com.dradario.data.entity.gameprogress

import com.dradario.data.entity.task.TaskInfoEntity
import kotlinx.serialization.Serializable

@Serializable
class TasksProgressEntity(
    override val version: Int,
    val tasks: List<TaskInfoEntity>
) : GameProgressEntity
