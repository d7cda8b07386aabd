package app.song

import app.targeting.ShotLevel

/**
 * Levels left unset fall back to default, which is Transparent. MultiplierColors(Color.White)
 * makes every level white.
 */
data class MultiplierColors(
        val default: Color = Color.Transparent,
        val second: Color = default,
        val third: Color = default,
        val fourth: Color = default,
        val fifth: Color = default
) {

    fun colorFor(multiplier: ShotLevel): Color = when (multiplier) {
        ShotLevel.DEFAULT -> default
        ShotLevel.SECOND -> second
        ShotLevel.THIRD -> third
        ShotLevel.FOURTH -> fourth
        ShotLevel.FIFTH -> fifth
    }
}
