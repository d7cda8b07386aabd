/*
 * A timed achievement is a conditional achievement plus an expiry timestamp and a claimed flag;
 * neither of these is passed to the superclass constructor.
 */
package app.achievement

import app.reward.model.Reward
import task.progress.Task2.TaskType
import java.net.URI

class TimedAwardItem(id: Int,
                     imageUri: URI,
                     description: String,
                     type: TaskType,
                     isCompleted: Boolean,
                     award: Reward,
                     val expiresAt: Long,
                     val claimed: Boolean):
            ConditionalAchievement(id, imageUri, description, type, award, isCompleted){
    override fun withEnabled(enabled: Boolean): ConditionalAchievement {
        // The enabled value fills the completed slot, and expiresAt and claimed carry over so the
        // copy stays a TimedAwardItem.
        return TimedAwardItem(achievementId, imageUri, description, type, enabled, award, expiresAt, claimed)
    }
}
