/*
 * Achievement that also holds a count, with every other field passed unchanged to the base class.
 */
package app.achievement

import app.reward.model.Reward
import task.progress.Task2 as Task
import java.net.URI

internal class CountedAchievement(
    achievementId: Int,
    imageUri: URI,
    description: String,
    type: Task.TaskType,
    award: Reward,
    val count: Int
) : Achievement(achievementId, imageUri, description, type, award)
