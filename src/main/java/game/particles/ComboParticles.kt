package game.particles

import app.targeting.ShotLevel
import com.badlogic.gdx.graphics.g2d.ParticleEffect

/**
 * The effects of the combo bar: one per score multiplier level, drawn right above the bar's
 * background when [isAbove] is true, else on top of everything in the bar.
 */
interface ComboParticles {

    fun getScoreMultiplierEffect(scoreMultiplier: ShotLevel): ParticleEffect

    fun isAbove(): Boolean
}
