/*
 * Draws a short tile on top of the animated base. applyStyle places the style's particles behind
 * the image and prepares a hidden centre image. showScoreAnimation adds the particle actor and the
 * centre image and plays a grow-and-fade before the base score animation. reset detaches the actor
 * and finishes the particles.
 */
package actor

import app.flowutil.orZero
import app.scene.centeredPosition
import app.scene.clearAndRemove
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.utils.Drawable
import com.badlogic.gdx.utils.Align
import tile.PointsActor
import ui.particles.ParticleEffectActor

class ShortTileActor : AnimatedTileActor<ShortTileActor.ShortTileStyle>() {
    /**
     * Reused across applyStyle calls; its drawable is swapped instead of a new image being
     * created.
     */
    private var centerImage: Image? = null

    override fun reset() {
        clearAndRemove()
        style?.particles?.finish()
    }

    override fun showScoreAnimation(score: Int, onTileActorAnimationEnd: () -> Unit) {
        // Clears any action running on this actor before the score effects start.
        clearActions()
        style?.particleActor?.setPosition(width * 0.5f, height * 0.5f)
        style?.particleActor?.let { addActor(it) }
        addActor(centerImage)
        // Over 0.8 s the centre image scales from 0 to 1 while its alpha falls to 0, and the
        // delayed fadeOut then acts on an image that is already transparent.
        centerImage?.addAction(
            Actions.parallel(
                Actions.scaleTo(1f, 1f, 0.8f, Interpolation.pow2In),
                Actions.alpha(0f, 0.8f),
                Actions.delay(0.8f, Actions.fadeOut(0.2f, Interpolation.pow2Out)),
            )
        )
        super.showScoreAnimation(score, onTileActorAnimationEnd)
    }

    override fun applyStyle(style: ShortTileStyle, tileHeight: Float) {
        super.applyStyle(style, tileHeight)

        // Moves the particles to the horizontal centre, 80% up the tile, places them beneath the
        // image and restarts them.
        this.style?.particles?.let { particles ->
            particles.remove()
            particles.x = width / 2
            particles.y = height * 0.8f
            addActorBefore(image, particles)
            particles.restart()
        }
        if (centerImage != null) {
            centerImage?.drawable = this.style?.centerDrawable
        } else {
            centerImage = Image(this.style?.centerDrawable)
        }
        centerImage?.color?.a = 1f
        // The centre image starts at scale 0 and detached until showScoreAnimation adds it; it is
        // centred using this actor's size after super.applyStyle.
        centerImage?.setScale(0f)
        centerImage?.setOrigin(Align.center)
        centerImage?.x = centeredPosition(width, centerImage?.width.orZero())
        centerImage?.y = centeredPosition(height, centerImage?.height.orZero())
        centerImage?.clearAndRemove()
    }

    /**
     * particles stay behind the tile from applyStyle onward, while particleActor is passed to the
     * base style and added only when the score shows.
     */
    class ShortTileStyle(
        tileDrawable: Drawable,
        pointsStyle: PointsActor.PointsStyle,
        val particles: ParticleEffectActor?,
        val centerDrawable: Drawable?,
        particleActor: ParticleEffectActor?,
        scale: Float,
    ) : AnimatedTileActor.AnimatedTileStyle(
        tileDrawable,
        pointsStyle,
        particleActor, scale,
    )
}
