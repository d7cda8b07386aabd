package game.particles

import app.effects.PianoParticles
import com.badlogic.gdx.graphics.g2d.ParticleEffect

/**
 * All particle effects of one game skin, loaded and disposed together with the skin.
 */
interface BackgroundStyle : PianoParticles, ComboParticles {

    val multiplierEffect: ParticleEffect

    fun load()

    fun dispose()
}
