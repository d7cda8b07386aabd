/*
 * Pairs a delay with a duration, both in milliseconds, for one transition, and offers a factory
 * for the all-zero value.
 */
package app.level2

data class LevelProgressItemTransitionInfo(
    val transitionDelayMillis: Long,
    val transitionDurationMillis: Long
) {

    /**
     * False for zero or negative durations, so zero() always gives false.
     */
    val isDurationPositive = transitionDurationMillis > 0

    companion object {

        fun zero(): LevelProgressItemTransitionInfo =
            LevelProgressItemTransitionInfo(
                transitionDelayMillis = 0L,
                transitionDurationMillis = 0L
            )
    }
}
