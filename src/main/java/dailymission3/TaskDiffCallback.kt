/*
 * Tells the list differ when two achievements are the same entry and when an entry needs
 * rebinding. Identity is the achievement id alone. Contents are first compared on image and
 * description, then on fields specific to the new item's subtype.
 */
package dailymission3

import androidx.recyclerview.widget.DiffUtil
import app.achievement.Achievement
import app.achievement.CountedAchievement
import app.achievement.ProgressAchievement
import app.achievement.TimedAwardItem

class TaskDiffCallback : DiffUtil.ItemCallback<Achievement>() {
    override fun areItemsTheSame(oldItem: Achievement, newItem: Achievement): Boolean {
        return oldItem.achievementId == newItem.achievementId
    }

    override fun areContentsTheSame(oldItem: Achievement, newItem: Achievement): Boolean {
        // Checked first for every subtype, so a changed image or text always counts as a content
        // change.
        if (oldItem.imageUri != newItem.imageUri ||
            oldItem.description != newItem.description
        ) return false
        return when (newItem) {
            is ProgressAchievement -> {
                // Each is check also makes a subtype change count as changed, e.g. a progress item
                // turning into a timed award.
                oldItem is ProgressAchievement
                        && oldItem.progressCondition == newItem.progressCondition
                        && oldItem.hidden == newItem.hidden
                        && oldItem.enabled == newItem.enabled
                        && oldItem.repeatable == newItem.repeatable
            }
            is TimedAwardItem -> {
                oldItem is TimedAwardItem
                        && oldItem.expiresAt == newItem.expiresAt
                        && oldItem.enabled == newItem.enabled
                        && oldItem.claimed == newItem.claimed
            }
            is CountedAchievement -> {
                // Counted items are treated as unchanged once image and description match.
                true
            }
        }
    }
}
