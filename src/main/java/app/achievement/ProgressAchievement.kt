/*
 * Conditional achievement driven by a TaskProgressCondition that also carries hidden and
 * repeatable flags.
 */
package app.achievement

import app.reward.model.Reward
import task.progress.Task2 as Task
import task.progress.TaskProgressCondition
import java.net.URI

internal class ProgressAchievement(
    achievementId: Int,
    imageUri: URI,
    description: String,
    type: Task.TaskType,
    award: Reward,
    enabled: Boolean,
    val progressCondition: TaskProgressCondition,
    val hidden: Boolean,
    val repeatable: Boolean
) : ConditionalAchievement(achievementId, imageUri, description, type, award, enabled) {

    /**
     * Builds a new instance that copies every field and swaps in only the given enabled value, so
     * the original object stays as it was.
     */
    override fun withEnabled(enabled: Boolean): ConditionalAchievement =
        ProgressAchievement(
            achievementId,
            imageUri,
            description,
            type,
            award,
            enabled,
            progressCondition,
            hidden,
            repeatable
        )
}
