/*
 * A sprite that shows a 1×1 white texture with linear filtering, which it creates itself.
 */
package app.ui

import app.graphics.SolidTextures
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.Sprite
import com.badlogic.gdx.utils.Disposable

class WhitePixelSprite : Sprite(), Disposable {
    private val texture = SolidTextures.create(1, 1, Color.WHITE, Texture.TextureFilter.Linear)

    init {
        setRegion(texture)
    }

    /**
     * This frees the sprite's own texture, so the sprite must not be drawn after that.
     */
    override fun dispose() {
        texture.dispose()
    }
}
