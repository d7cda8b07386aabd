/*
 * Screen data carrying the game event source and optional progress counters; withGameProgress
 * makes a new instance with the same source and new progress.
 */
package app.gamescreen

import analytics.event2.GameEvent
import java.io.Serializable

data class GameScreenData(
    override val source: GameEvent,
    val gameProgress: GameProgress? = null
) : TutorialScreenDataBase(source) {

    fun withGameProgress(gameProgress: GameProgress?) = GameScreenData(source, gameProgress)

    val hasGameProgress get() = gameProgress != null

    data class GameProgress(
        val respawnCount: Int,
        val restartCount: Int
    ) : Serializable
}
