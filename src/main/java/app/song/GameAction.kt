/*
 * Game actions form a sealed hierarchy under UnlockTarget.NoneTarget, and the task actions share a
 * taskId.
 */
package app.song

import app.billing6.UnlockTarget
import progressid.Reward

sealed class GameAction : UnlockTarget.NoneTarget() {
    /**
     * This is a plain class, so two NoAction instances are never equal.
     */
    class NoAction : GameAction()
    data class GameLives(val targetSongId: Int) : GameAction()
    data class MysteryBox(val giftData: Reward<*>) : GameAction()
    data class MoreStars(val starsCount: Int) : GameAction()

    sealed class TaskAction(open val taskId: Int) : GameAction() {
        data class SkipTask(override val taskId: Int) : TaskAction(taskId)
        data class NextTask(override val taskId: Int) : TaskAction(taskId)
    }
}
