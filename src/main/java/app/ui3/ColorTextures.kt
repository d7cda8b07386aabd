package app.ui3

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.Pixmap
import com.badlogic.gdx.graphics.Texture

/**
 * Textures of one solid colour, for bars and backgrounds that are stretched to any size.
 */
object ColorTextures {

    fun create(width: Int, height: Int, color: Color, filter: Texture.TextureFilter): Texture {
        val pixmap = Pixmap(width, height, Pixmap.Format.RGBA8888)
        pixmap.setColor(color)
        pixmap.fill()
        // The texture keeps its own copy of the pixels, so the pixmap can go at once.
        val texture = Texture(pixmap)
        pixmap.dispose()
        texture.setFilter(filter, filter)
        return texture
    }
}
