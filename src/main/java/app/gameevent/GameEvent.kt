package app.gameevent

import app.flowutil.DurationUtils

sealed class GameEvent {
    object Disabled : GameEvent()

    data class Enabled(private val durationInSeconds: Float) : GameEvent() {
        /**
         * Recomputed on every read from the stored seconds; no millisecond value is kept.
         */
        val durationMillis: Long
            get() {
                return DurationUtils.toMillis(durationInSeconds)
            }
    }

    enum class ResetReason {
        RESPAWN,
        TILE_FAIL
    }
}
