/*
 * Either a numbered level, with pass, current and previous flags and four separate transition
 * timings, or an empty state that carries no data.
 */
package app.level2

sealed class LevelState {

    data class LevelNumber(
        val number: Int,
        val isLevelPassed: Boolean,
        val isCurrentLevel: Boolean,
        val isPreviousLevel: Boolean,
        val stripeTransitionInfo: LevelProgressItemTransitionInfo,
        val numberBgTransitionInfo: LevelProgressItemTransitionInfo,
        val arrowMoveTransitionInfo: LevelProgressItemTransitionInfo,
        val arrowAppearTransitionInfo: LevelProgressItemTransitionInfo
    ) : LevelState()

    /**
     * A singleton, so every empty state is the same instance.
     */
    object LevelStateEmpty : LevelState()
}
