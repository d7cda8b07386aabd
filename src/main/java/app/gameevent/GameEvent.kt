/*
 * Game event state, either disabled or enabled with a duration, plus the reasons a reset can
 * happen.
 */
package app.gameevent

import java.util.concurrent.TimeUnit

sealed class GameEvent {
    object Disabled : GameEvent()

    data class Enabled(private val durationInSeconds: Float) : GameEvent() {
        val durationMillis: Long
            get() {
                // Scales then truncates, so 1.5 seconds gives 1500.
                return (durationInSeconds * TimeUnit.SECONDS.toMillis(1)).toLong()
            }
    }

    enum class ResetReason {
        RESPAWN,
        TILE_FAIL
    }
}
