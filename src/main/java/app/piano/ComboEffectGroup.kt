/*
 * Keeps one particle effect per shot level over a tinted background, showing every level up to the
 * current one and detaching the rest. Effects are created on first need and cached, so a detached
 * effect is reattached and restarted rather than rebuilt.
 */
package app.piano

import androidx.media.a_2
import app.presentation.game.ComboListener
import app.scene.ActorUtils
import app.song.Color2
import app.targeting.ShotLevel
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.Image
import game.particles.ComboParticles
import textures.createBackgroundTexture
import app.ui3.addActors
import ui.particles.ParticleEffectActor

/**
 * Shows the combo particle effects up to the current shot level.
 *
 *
 * Base height is set as 168, width 568.
 */
class ComboEffectGroup(scale: Float, private val particles: ComboParticles) : Group(),
    ComboListener {
    private val image: Image
    private val effectsByType = linkedMapOf<ShotLevel, ParticleEffectActor>()
    private val texture: Texture

    init {
        setWidth(568f * 2)
        // Height is divided by scale and then scaled back, so the drawn height stays 336: scale
        // 0.5 gives 672, drawn as 336.
        setHeight(168f * 2 / scale)
        setScaleY(scale)
        texture = createBackgroundTexture()
        image = Image(texture).apply {
            ActorUtils.matchSize(this, this@ComboEffectGroup)
        }
        addActors(image)
    }

    /**
     * Detaches each cached effect whose level is not lower than upTo; it stays in the map.
     */
    private fun removeOtherEffects(upTo: ShotLevel) {
        effectsByType
                .filterKeys { type -> !type.isLowerThan(upTo) }
                .forEach { it.value.remove() }
    }

    private fun showEffect(type: ShotLevel) {
        effectsByType.computeIfAbsent(type) {
            ParticleEffectActor(particles.getScoreMultiplierEffect(type), false)
        }.also { effect ->
            if (!effect.hasParent()) {
                if (particles.isAbove()) addActorAfter(image, effect) else addActor(effect)
                effect.restart()
            }
        }
    }

    fun dispose() {
        texture.dispose()
    }

    override fun onColorChanged(newColor: Color2) {
        val color = a_2.f(newColor)
        image.setColor(color)
    }

    override fun onShotLevelChanged(newLevel: ShotLevel) {
        ShotLevel.values().forEach { type ->
            when (type.compareTo(newLevel) <= 0) {
                true -> showEffect(type)
                // Each level above the new one detaches itself and all higher ones, so only levels
                // up to newLevel remain attached.
                false -> removeOtherEffects(type)
            }
        }
    }

    override fun onReset() {
        showEffect(ShotLevel.DEFAULT)
        removeOtherEffects(ShotLevel.SECOND)
    }

}
