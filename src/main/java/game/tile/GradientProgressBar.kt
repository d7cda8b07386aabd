/*
 * Draws a horizontal 0-to-1 progress bar from one-pixel-wide colour textures, then paints a
 * 100-wide gradient strip over it that ends where the fill ends. setValue works out the strip's x
 * before storing the value, and draw places the strip there on each frame. The skin's shareButton
 * colour fills the background, backButton fills the bar and starts the gradient, and
 * settingsButton ends it. release disposes the two textures and the gradient sprite.
 */
package game.tile

import app.skin.ButtonSkins
import app.ui.WhitePixelSprite
import app.ui3.ColorTextures
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable

class GradientProgressBar(
    buttonSkins: ButtonSkins,
    width: Float,
    height: Float
) : ProgressBar(0f, 1f, 4.656613e-10f, false, ProgressBar.ProgressBarStyle()) {

    companion object {
        private const val GRADIENT_WIDTH = 100f
    }

    private val backgroundTexture: Texture
    private val knobTexture: Texture
    private val gradient: WhitePixelSprite = WhitePixelSprite()

    private var knobX: Float = 0f

    init {
        setSize(width, height)

        backgroundTexture = ColorTextures.create(
            width = 1,
            height = height.toInt(),
            color = androidx.media.a_2.f(buttonSkins.shareButton),
            filter = Texture.TextureFilter.Linear
        )
        knobTexture = ColorTextures.create(
            width = 1,
            height = height.toInt(),
            color = androidx.media.a_2.f(buttonSkins.backButton),
            filter = Texture.TextureFilter.Linear
        )

        val startColor = androidx.media.a_2.f(buttonSkins.backButton)
        val endColor = androidx.media.a_2.f(buttonSkins.settingsButton)

        // Giving C1 and C2 the start colour and C3 and C4 the end colour makes the sprite blend
        // from its left edge to its right edge.
        with(gradient) {
            val rgba1: Float = startColor.toFloatBits()
            val rgba2: Float = endColor.toFloatBits()
            val vertices = vertices
            vertices[Batch.C1] = rgba1
            vertices[Batch.C2] = rgba1
            vertices[Batch.C3] = rgba2
            vertices[Batch.C4] = rgba2
        }

        style = ProgressBar.ProgressBarStyle().apply {
            background = TextureRegionDrawable(TextureRegion(backgroundTexture))
            knobBefore = TextureRegionDrawable(TextureRegion(knobTexture))
        }
    }

    override fun draw(batch: Batch, parentAlpha: Float) {
        super.draw(batch, parentAlpha)
        // Drawing outside a batch's begin/end pair fails, so the strip is skipped when the batch
        // is not active.
        if (batch.isDrawing) {
            with(gradient) {
                setBounds(knobX, this@GradientProgressBar.y, GRADIENT_WIDTH, this@GradientProgressBar.height)
                draw(batch)
            }
        }
    }

    override fun setValue(value: Float): Boolean {
        // Puts the strip's right edge at the fill end. With x 0, width 400, value 0.5 and max 1,
        // knobX is 100, so the strip spans 100 to 200. Value 0 puts it entirely left of the bar.
        knobX = x + width * value / maxValue - GRADIENT_WIDTH
        return super.setValue(value)
    }

    fun release() {
        backgroundTexture.dispose()
        knobTexture.dispose()
        gradient.dispose()
    }
}
