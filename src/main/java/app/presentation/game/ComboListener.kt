package app.presentation.game

import app.song.Color2
import app.targeting.ShotLevel

/**
 * Follows the combo of the game: its colour, the multiplier level it reached, and its reset after
 * a miss.
 */
interface ComboListener {

    fun onColorChanged(newColor: Color2)

    fun onShotLevelChanged(newLevel: ShotLevel)

    fun onReset()
}
