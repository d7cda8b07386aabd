/*
 * Sealed base for achievements that holds the id, image, description, task type and reward, and
 * uses the achievement id as its hash code.
 */
package app.achievement

import app.reward.model.Reward
import task.progress.Task2 as Task
import java.net.URI

sealed class Achievement(
    val achievementId: Int,
    val imageUri: URI,
    val description: String,
    val type: Task.TaskType,
    val award: Reward
) {

    override fun equals(other: Any?): Boolean =
        other === this || other is Task && other.id == this.achievementId

    override fun hashCode(): Int = achievementId
}
