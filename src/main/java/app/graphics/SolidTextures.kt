/*
 * Builds a one-colour texture: a filled RGBA8888 pixmap is uploaded and given one filter for both
 * minifying and magnifying.
 */
package app.graphics

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.Pixmap
import com.badlogic.gdx.graphics.Texture

/**
 * Textures of one colour, made from a filled pixmap.
 */
object SolidTextures {

    fun create(width: Int, height: Int, color: Color, filter: Texture.TextureFilter): Texture {
        val pixmap = Pixmap(width, height, Pixmap.Format.RGBA8888).apply {
            setColor(color)
            fill()
        }
        val texture = Texture(pixmap).apply {
            setFilter(filter, filter)
        }
        // The pixels are already uploaded to the texture, so the pixmap is freed here.
        pixmap.dispose()
        return texture
    }
}
