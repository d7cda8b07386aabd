package app.graphics

import app.song.Color2
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.Pixmap
import com.badlogic.gdx.graphics.Texture

/**
 * Small textures that the game board draws from: solid strips, the target line and the circles
 * of the keys.
 */
object OrientationHelper {

    /**
     * One pixel of [color]; the image that shows it stretches it to its size.
     */
    @JvmStatic
    fun createTexture(color: Color2): Texture = solidTexture(Color(color.rgba))

    /**
     * One white pixel for the target line, which its image tints with the level's colour.
     */
    @JvmStatic
    fun createLineTexture(): Texture = solidTexture(Color.WHITE)

    @JvmStatic
    fun createWhitePixelTexture(): Texture = solidTexture(Color.WHITE)

    /**
     * Draws a disc of [color] and [radius] whose bounding square starts at [x], [y]. The outer
     * [softEdge] pixels fade out towards the rim, so the circle's edge is smooth.
     */
    @JvmStatic
    fun drawCircle(pixmap: Pixmap, color: Color2, radius: Int, x: Int, y: Int, softEdge: Int) {
        val base = Color(color.rgba)
        val pixel = Color()
        val centerX = x + radius - 0.5f
        val centerY = y + radius - 0.5f
        for (py in y until y + 2 * radius) {
            for (px in x until x + 2 * radius) {
                val distance = Math.hypot((px - centerX).toDouble(), (py - centerY).toDouble()).toFloat()
                if (distance > radius) continue
                val fade = if (softEdge > 0) ((radius - distance) / softEdge).coerceAtMost(1f) else 1f
                pixel.set(base.r, base.g, base.b, base.a * fade)
                pixmap.drawPixel(px, py, Color.rgba8888(pixel))
            }
        }
    }

    private fun solidTexture(color: Color): Texture {
        val pixmap = Pixmap(1, 1, Pixmap.Format.RGBA8888)
        pixmap.setColor(color)
        pixmap.fill()
        val texture = Texture(pixmap)
        pixmap.dispose()
        return texture
    }
}
