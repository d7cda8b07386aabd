package textures

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.Pixmap
import com.badlogic.gdx.graphics.Texture

private const val GRADIENT_HEIGHT = 64

/**
 * A white strip that fades from opaque at the bottom to clear at the top. The image that shows it
 * stretches it and tints it with the combo colour.
 */
fun createBackgroundTexture(): Texture {
    val pixmap = Pixmap(1, GRADIENT_HEIGHT, Pixmap.Format.RGBA8888)
    for (y in 0 until GRADIENT_HEIGHT) {
        // Pixmap rows run from the top, so row 0 is the clear end.
        pixmap.drawPixel(0, y, Color.rgba8888(1f, 1f, 1f, y / (GRADIENT_HEIGHT - 1f)))
    }
    val texture = Texture(pixmap)
    pixmap.dispose()
    texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear)
    return texture
}
