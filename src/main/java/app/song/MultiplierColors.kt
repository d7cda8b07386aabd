package app.song

import app.targeting.ShotLevel

/**
 * Levels left unset fall back to default, which is Transparent. MultiplierColors(Color2.White)
 * makes every level white.
 */
data class MultiplierColors(
        val default: Color2 = Color2.Transparent,
        val secondColor: Color2 = default,
        val thirdColor: Color2 = default,
        val fourthColor: Color2 = default,
        val fifthColor: Color2 = default
) {

    operator fun get(multiplier: ShotLevel): Color2 = when (multiplier) {
        ShotLevel.DEFAULT -> default
        ShotLevel.SECOND -> secondColor
        ShotLevel.THIRD -> thirdColor
        ShotLevel.FOURTH -> fourthColor
        ShotLevel.FIFTH -> fifthColor
    }
}
