/*
 * Draws a held tile as layers of images around the base tile image from TileActor. A container and
 * arrows sit behind it, a blurred back and a particle group sit beneath it, and glow, edges and
 * two spinning rings sit above it. applyStyle creates and orders these layers, and
 * startHoldAnimation reveals them. updatePosition moves the image and recentres the decorations,
 * showScoreAnimation fades everything out, and reset detaches every layer and the style's
 * particles. Any code that moves the image must then call reattachImages, or the decoration layers
 * drift off it.
 */
package actor

import app.scene.centerOn
import app.scene.centeredPosition
import app.scene.clearAndRemove
import app.scene.makeTransparent
import app.scene.matchSize
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.utils.Drawable
import com.badlogic.gdx.utils.Align
import game.tile.TileActions
import tile.PointsActor
import ui.particles.ParticleEffectActor

class LongTileActor() : TileActor<TileActor.TileStyle>() {
    private var containerImage: Image? = null
    private var arrowImage: Image? = null
    private var blurryBackImage: Image? = null
    private var edgesImage: Image? = null
    private var glowImage: Image? = null
    private var rotationSmallImage: Image? = null
    private var rotationLargeImage: Image? = null
    private var particleGroup: Group? = null

    /**
     * Holds the height from the last applyStyle, unscaled; the container's height is this value
     * divided by the style scale.
     */
    var tileHeight: Float = 0f
        private set

    /**
     * Exposes the private padding constant, 6, to callers.
     */
    val tilePadding: Float = padding

    /**
     * Holds the vertical shift that recentres the scaled image, computed in applyStyle and reused
     * by updatePosition so both place the image from the same base.
     */
    private var offsetY: Float = 0f

    // Keeps the decoration layers centred on the tile image.
    private fun reattachImages() {
        // Does nothing until the base image exists; only the decoration layers are recentred,
        // while the container and arrows keep their own positions.
        image?.let { image ->
            blurryBackImage?.centerOn(image)
            edgesImage?.centerOn(image)
            glowImage?.centerOn(image)
            rotationSmallImage?.centerOn(image)
            rotationLargeImage?.centerOn(image)
            particleGroup?.centerOn(image)
        }
    }

    /**
     * Removes each layer from its parent but keeps the references; the style's particle actor is
     * removed and finished before clearAndRemove detaches this actor itself.
     */
    override fun reset() {
        arrowImage?.remove()
        containerImage?.remove()
        blurryBackImage?.remove()
        edgesImage?.remove()
        glowImage?.remove()
        rotationSmallImage?.remove()
        rotationLargeImage?.remove()
        particleGroup?.remove()
        (style as LongTileStyle?)?.particles?.apply {
            this.remove()
            finish()
        }
        clearAndRemove()
    }

    /**
     * Only the base image's disappear sequence calls the completion callback; the other layers
     * fade on their own and do not delay it, with the container and arrows taking 0.117 s.
     */
    override fun showScoreAnimation(score: Int, onTileActorAnimationEnd: () -> Unit) {
        image?.let {
            it.addAction(
                Actions.sequence(
                    TileActions.disappearAction(),
                    Actions.run { onTileActorAnimationEnd() }
                )
            )
        }
        containerImage?.addAction(Actions.alpha(0f, 0.117f))
        arrowImage?.addAction(Actions.alpha(0f, 0.117f))

        // Clearing the rings' actions drops the spins added in applyStyle, so only the disappear
        // action acts on them.
        rotationSmallImage?.clearActions()
        rotationLargeImage?.clearActions()
        rotationSmallImage?.addAction(TileActions.disappearAction())
        rotationLargeImage?.addAction(TileActions.disappearAction())
        blurryBackImage?.addAction(TileActions.disappearAction())
        glowImage?.addAction(TileActions.disappearAction())
        edgesImage?.addAction(TileActions.disappearAction())
        (style as LongTileStyle?)?.particles?.apply {
            addAction(
                Actions.alpha(0f, 0.117f)
            )
        }
        super.showScoreAnimation(score, onTileActorAnimationEnd)
    }

    /**
     * The last call replaces the centred origin with the bottom centre (width/2, 0), so scaling
     * works from the tile's base, while the image keeps a centred origin.
     */
    override fun setupOrigin() {
        setOrigin(Align.center)
        image?.setOrigin(Align.center)
        setOrigin(width / 2f, 0f)
    }

    /**
     * Sizes this actor to the container, which spans the padded width and the unscaled height.
     */
    override fun alignToActor() {
        matchSize(containerImage)
    }

    override fun applyStyle(style: TileStyle, tileHeight: Float) {
        // Accepts only a LongTileStyle; any other TileStyle throws ClassCastException here.
        val longTileStyle = style as LongTileStyle
        super.applyStyle(longTileStyle, tileHeight)
        image?.let { image ->
            val centerOffset = image.height / 2f
            // With an image height of 100 and a scale of 0.8, centerOffset is 50 and offsetY is 50
            // × 0.2 = 10, so the image sits at y = 16 after padding.
            offsetY = centerOffset * (1 - longTileStyle.scale)
            image.setPosition(paddingStart, offsetY + padding)
            // The container is 12 units wider than the image, 6 on each side.
            val newWidth = image.width + (paddingStart + paddingEnd)
            // Dividing by the scale offsets the actor's scaling; for example, a tileHeight of 400
            // at scale 0.8 gives 500.
            val newHeight = tileHeight / longTileStyle.scale
            this.tileHeight = tileHeight
            containerImage = Image(longTileStyle.tileContainerDrawable).apply {
                y = offsetY
                setSize(newWidth, newHeight)
            }
            // Centres the arrows horizontally in the container and places them 8 units above the
            // top of the image.
            arrowImage = Image(longTileStyle.tileContainerArrowsDrawable).apply {
                setPosition(
                    centeredPosition(newWidth, longTileStyle.tileContainerArrowsDrawable.minWidth),
                    image.height + 8f + padding + offsetY
                )
            }
            addActorBefore(image, containerImage)
            addActorBefore(image, arrowImage)

            // Decoration layers start transparent with a centred origin, and startHoldAnimation
            // reveals them.
            blurryBackImage = Image(longTileStyle.tileBlurryBackDrawable).apply {
                makeTransparent()
                setOrigin(Align.center)
            }
            edgesImage = Image(longTileStyle.tileEdgesDrawable).apply {
                makeTransparent()
                setOrigin(Align.center)
            }
            glowImage = Image(longTileStyle.tileGlowDrawable).apply {
                makeTransparent()
                setOrigin(Align.center)
            }

            rotationSmallImage = Image(longTileStyle.tileRotationSmallDrawable).apply {
                makeTransparent()
                setOrigin(Align.center)
                // The two rings spin in opposite directions.
                addAction(TileActions.spinAction(reverse = true))
            }

            rotationLargeImage = Image(longTileStyle.tileRotationLargeDrawable).apply {
                makeTransparent()
                setOrigin(Align.center)
                addAction(TileActions.spinAction(reverse = false))
            }

            particleGroup = Group().apply {
                longTileStyle.particles?.let { addActor(it) }
            }
            longTileStyle.particles.apply {
                makeTransparent()
            }
            // Each addActorBefore places its layer directly under the image, giving container,
            // arrows, particles, blurred back, image. Each addActorAfter places its layer directly
            // above the image, so the last one added ends up nearest it: image, small ring, large
            // ring, edges, glow.
            addActorBefore(image, particleGroup)
            addActorBefore(image, blurryBackImage)
            addActorAfter(image, glowImage)
            addActorAfter(image, edgesImage)
            addActorAfter(image, rotationLargeImage)
            addActorAfter(image, rotationSmallImage)
            // Centres the new layers on the image at the offset position set above.
            reattachImages()
        }
    }

    /**
     * Restarts the particles and fades them in over 0.1 s. The blurred back and glow appear at
     * once, the edges go to alpha 0.8, and each ring uses an appear action with its own argument.
     */
    override fun startHoldAnimation() {
        (style as LongTileStyle?)?.particles?.apply {
            restart()
            addAction(
                Actions.alpha(1f, 0.1f)
            )
        }
        blurryBackImage?.color?.a = 1f
        glowImage?.color?.a = 1f
        edgesImage?.addAction(Actions.alpha(0.8f))
        rotationSmallImage?.addAction(TileActions.appearAction(0.7f))
        rotationLargeImage?.addAction(TileActions.appearAction(0.5f))
    }

    /**
     * Divides y by the scale to reach the actor's unscaled space, then adds the base offset used
     * in applyStyle; for example, y 20 at scale 0.8 with offsetY 10 gives 25 + 16 = 41. Does
     * nothing before a style is set.
     */
    fun updatePosition(y: Float) {
        val style = style as LongTileStyle? ?: return
        image?.let { image ->
            image.y = y / style.scale + (offsetY + padding)
        }
        reattachImages()
    }

    /**
     * Adds a drawable for each layer plus an optional particle actor, and always passes null as
     * the third TileStyle argument.
     */
    class LongTileStyle(
        tileDrawable: Drawable,
        pointsStyle: PointsActor.PointsStyle,
        scale: Float,
        val tileContainerDrawable: Drawable,
        val tileContainerArrowsDrawable: Drawable,
        val tileBlurryBackDrawable: Drawable,
        val tileEdgesDrawable: Drawable,
        val tileGlowDrawable: Drawable,
        val tileRotationSmallDrawable: Drawable,
        val tileRotationLargeDrawable: Drawable,
        val particles: ParticleEffectActor?,
    ) : TileActor.TileStyle(tileDrawable, pointsStyle, null, scale)

    companion object {
        /**
         * Sets the spacing around the image, used on the left, on the right and below it.
         */
        private const val padding = 6f
        private const val paddingStart = padding
        private const val paddingEnd = padding
    }
}
