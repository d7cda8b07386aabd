/*
 * Wraps a libGDX particle effect in a scene2d actor. Position and colour setters are forwarded to
 * the effect and its emitters, act advances the effect only while active, and draw fades every
 * emitter by the actor's alpha. Once the effect completes, the actor notifies its optional release
 * handler and removes itself.
 */
package ui.particles

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.ParticleEffect
import com.badlogic.gdx.scenes.scene2d.Actor

class ParticleEffectActor(
  private val particleEffect: ParticleEffect,
  paused: Boolean
) : Actor() {
  private var releaseHandler: ReleaseHandler? = null
  private var active = false

  init {
    // Only the first emitter's sprites are switched to linear filtering.
    for (effectPart in particleEffect.emitters[0].sprites) {
      effectPart.texture
        .setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear)
    }
    if (!paused) {
      particleEffect.start()
      active = true
    }
  }

  fun getParticleEffect(): ParticleEffect {
    return particleEffect
  }

  fun setReleaseHandler(releaseHandler: ReleaseHandler) {
    this.releaseHandler = releaseHandler
  }

  fun restart() {
    particleEffect.reset()
    active = true
  }

  override fun act(delta: Float) {
    super.act(delta)
    if (active) {
      particleEffect.update(delta)
    }
    // This is checked even when the effect is not active, so an effect that is already complete
    // finishes without being updated.
    if (particleEffect.isComplete) {
      finish()
    }
  }

  override fun draw(batch: Batch?, parentAlpha: Float) {
    // For example, an actor alpha of 0.5 under a parent alpha of 0.8 sets each emitter's high
    // transparency to 0.4.
    val parActor = color.a * parentAlpha
    for (em in particleEffect.emitters) {
      em.transparency.setHigh(parActor)
    }
    particleEffect.draw(batch)
  }

  override fun setColor(r: Float, g: Float, b: Float, a: Float) {
    super.setColor(r, g, b, a)
    for (em in particleEffect.emitters) {
      // Only the red, green and blue of the first tint entry change, because alpha is applied in
      // draw instead.
      em.tint.colors.let {
        it[0] = r
        it[1] = g
        it[2] = b
      }
    }
  }

  override fun setPosition(x: Float, y: Float) {
    super.setPosition(x, y)
    particleEffect.setPosition(this.x, this.y)
    particleEffect.scaleEffect(1f)
  }

  override fun setX(x: Float) {
    super.setX(x)
    particleEffect.setPosition(this.x, this.y)
  }

  override fun setY(y: Float) {
    super.setY(y)
    particleEffect.setPosition(this.x, this.y)
  }

  fun finish() {
    releaseHandler?.onReleased(this)
    remove()
  }

  override fun setColor(color: Color) {
    super.setColor(color)
    val r = color.r
    val g = color.g
    val b = color.b
    super.setColor(r, g, b, color.a)
    for (em in particleEffect.emitters) {
      em.tint.colors.let {
        it[0] = r
        it[1] = g
        it[2] = b
      }
    }
  }

  fun interface ReleaseHandler {
    fun onReleased(particleEffectActor: ParticleEffectActor?)
  }
}
