/*
 * Frees a released actor's particle effect back into the pool it came from.
 */
package app.particles

import com.badlogic.gdx.graphics.g2d.ParticleEffectPool
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect
import ui.particles.ParticleEffectActor

internal class PooledEffectReleaser(private val pool: ParticleEffectPool) : ParticleEffectActor.ReleaseHandler {
    override fun onReleased(actor: ParticleEffectActor?) {
        // Throws if the actor is null or if its effect isn't a PooledEffect.
        pool.free(actor!!.getParticleEffect() as PooledEffect)
    }
}
