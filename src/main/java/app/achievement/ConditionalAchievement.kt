/*
 * Sealed achievement subtype that adds an enabled flag, with each subclass able to make a copy
 * whose flag is changed.
 */
package app.achievement

import app.reward.model.Reward
import task.progress.Task2 as Task
import java.net.URI

sealed class ConditionalAchievement(
    achievementId: Int,
    imageUri: URI,
    description: String,
    type: Task.TaskType,
    award: Reward,
    val enabled: Boolean
) : Achievement(achievementId, imageUri, description, type, award) {

    /**
     * Returns an achievement with the given flag and the other fields kept, instead of changing
     * this one.
     */
    abstract fun withEnabled(enabled: Boolean): ConditionalAchievement
}
