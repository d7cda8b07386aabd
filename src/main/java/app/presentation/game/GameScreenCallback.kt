package app.presentation.game

import app.song.Color2
import app.targeting.ShotLevel

/**
 * What the game board asks of its screen: the score and multiplier panel, the combo bar and the
 * press indicator on the keyboard.
 */
interface GameScreenCallback {

    fun setComboColor(color: Color2)

    /**
     * The multiplier shown beside the score.
     */
    fun showScoreMultiplier(shotLevel: ShotLevel)

    /**
     * The combo bar's effects up to this level.
     */
    fun showComboLevel(shotLevel: ShotLevel)

    fun resetCombo()

    fun setScore(score: String)

    fun showKeyPress(key: Int, pressed: Boolean)

    fun hideKeyPress()
}
