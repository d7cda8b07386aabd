/*
 * Draws a tile image with a hidden points badge and label, both built once on the first
 * applyStyle. showScoreAnimation writes the score, centres the label on the badge, and floats both
 * upward while fading, then hides them. draw clips to a wide band, so the badge, placed right of
 * the tile, still shows.
 */
package actor

import app.flowutil.orZero
import app.scene.ActorUtils
import app.valtator.GameProgress
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.utils.Drawable
import com.badlogic.gdx.utils.Align
import tile.PointsActor
import ui.particles.ParticleEffectActor

open class TileActor<StyleT : TileActor.TileStyle> : PointsActor<StyleT>() {

    /**
     * Shows the points floating away together with the points background.
     *
     * @param amount number of points.
     */
    open fun showScoreAnimation(amount: Int, onTileActorAnimationEnd: () -> Unit) {
        // Nothing runs until applyStyle has built the badge; the label block also reads it through
        // container!!.
        if (container != null) {
            container?.let {
                image?.let { image -> it.setY(image.getY()) }
                label?.setText(amount.toString())
                // The label is this actor's child, not the badge's, so centring happens in this
                // actor's coordinates.
                label?.apply(ActorUtils::sizeToPrefSize)?.also {
                    ActorUtils.centerOn(it, container)
                }
                it.setVisible(true)
                // Opaque at once, held 0.3s, then faded over 0.3s; this lasts as long as the 0.6s
                // rise, so the badge is invisible when it snaps back to y 0.
                val fadeInOut = Actions.sequence(Actions.fadeIn(0f), Actions.delay(0.3f), Actions.fadeOut(0.3f))
                it.addAction(
                    Actions.sequence(Actions.parallel(
                        fadeInOut, Actions.sequence(
                            Actions.moveTo(
                                it.getX(),
                                it.getTop() + 70,
                                0.6f
                            ),
                            Actions.moveTo(it.getX(), 0f)
                        )
                    ),
                        Actions.run { it.setVisible(false) }
                    )
                )
            }
            label?.let { label ->
                label.setVisible(true)
                val fadeInOut = Actions.sequence(Actions.fadeIn(0f), Actions.delay(0.3f), Actions.fadeOut(0.3f))
                // Scales the badge's 0.6s rise by the ratio of the two travel references; for
                // example, label top 30 and badge top 40 give (30+100)*0.6/(40+70) ≈ 0.71s.
                val duration = (label.getTop() + 100) * 0.6f / (container!!.getTop() + 70)
                label.addAction(Actions.sequence(Actions.parallel(
                    fadeInOut, Actions.sequence(
                        Actions.moveTo(
                            label.getX(),
                            container!!.getTop() + 100,
                            duration
                        ),
                        Actions.moveTo(label.getX(), 0f)
                    )
                ),
                    Actions.run {
                        label.setVisible(false)
                    })
                )
            }
        }
    }


    protected open fun setupOrigin() {
        setOrigin(Align.center)
        image?.setOrigin(Align.center)
    }

    protected open fun alignToActor() {
        ActorUtils.matchSize(this, image)
    }

    /**
     * Reuses the image, or creates and adds it once, ignoring alpha. Opacity is reset to 1 so a
     * tile faded out by an earlier score animation shows again.
     */
    protected open fun applyDrawable(style: StyleT, alpha: Float) {
        if (image != null) {
            image?.setDrawable(style.background)
        } else {
            image = Image(style.background).apply { addActor(this) }
        }
        image?.color?.a = 1f
    }

    /**
     * The image must exist before sizes are matched, and sizes must be final before the origin is
     * centred. Badge and label are built only on the first call.
     */
    public override fun applyStyle(style: StyleT, alpha: Float) {
        super.applyStyle(style, alpha)
        applyDrawable(style, alpha)

        alignToActor()
        setupOrigin()
        this.setScaleY(style.scale)

        // Placed 50 units right of the tile's width at build time, at y 0, and hidden until a
        // score shows.
        if (container == null) {
            pointsImage = Image(this.style?.pointsStyle?.pointsBgDrawable)
            container = Group().apply {
                setWidth(pointsImage?.getWidth().orZero())
                setHeight(pointsImage?.getHeight().orZero())
                setPosition(this@TileActor.getWidth() + 50, 0f)
                addActor(pointsImage)
                setVisible(false)
            }

            addActor(container)
        }
        // Starts empty and hidden; its font is scaled to fit the points style's padding and size,
        // which are zero when missing.
        if (label == null) {
            val bitmapFont = this.style?.pointsStyle?.pointsTextFont?.get()
            val color = this.style?.pointsStyle?.color
            val labelStyle = Label.LabelStyle(
                    bitmapFont, color
            )
            label = Label("", labelStyle)
            addActor(label)
            label?.apply {
                ActorUtils.scaleFontToFit(
                        this,
                        (this@TileActor.style?.pointsStyle?.padding).orZero(),
                        this@TileActor.style?.pointsStyle?.pointsTextFont?.getFontParameter()?.size.orZero()
                )
            }
            label?.setVisible(false)
        }
    }

    fun updateFontAndDrawable(gameProgress: GameProgress, drawable: Drawable) {
        label?.apply {
            setStyle(
                    Label.LabelStyle(
                            gameProgress.get(), this@TileActor.style?.pointsStyle?.color
                    )
            )
        }
        pointsImage?.setDrawable(drawable)
    }

    /**
     * With parent width 100, the band spans x -300 to 400 and y 0 to the parent's height. Flushing
     * before clipBegin keeps earlier draws unclipped, and flushing before clipEnd clips these;
     * nothing draws if clipBegin fails.
     */
    override fun draw(batch: Batch, parentAlpha: Float) {
        // Clip to a wide band around the parent so the floating points stay visible.
        val startX = -3 * parent.getWidth()
        val clipWidth = 7 * parent.getWidth()
        batch.flush()
        if (clipBegin(
                        startX,
                        0f, clipWidth, parent.getHeight()
                )
        ) {
            super.draw(batch, parentAlpha)
            batch.flush()
            clipEnd()
        }
    }

    open fun startHoldAnimation() {}

    open class TileStyle(
        background: Drawable?,
        pointsStyle: PointsActor.PointsStyle?, val particleActor: ParticleEffectActor?,
        /**
         * Vertical scale applied to the tile.
         */
        val scale: Float
    ) : PointsActor.PointsActorStyle(background, pointsStyle)
}
