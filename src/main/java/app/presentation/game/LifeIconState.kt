package app.presentation.game

/**
 * The life icon's five pictures, from no life left to all lives; the screen picks the picture by
 * ordinal.
 */
enum class LifeIconState {
    EMPTY, ONE, TWO, THREE, FULL
}
