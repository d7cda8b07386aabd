package app.effects

import app.resource.ResPair
import com.badlogic.gdx.graphics.g2d.ParticleEffect

/**
 * The particle effects that the game board pools for its tiles: the explosion of a hit short
 * tile, the optional flight of its pieces, and the effect of a pressed long tile.
 */
interface PianoParticles {

    val explosionEffectProvider: ResPair<ParticleEffect>

    fun getFlightEffectProvider(): ResPair<ParticleEffect>?

    val longTilePressEffect: ParticleEffect
}
