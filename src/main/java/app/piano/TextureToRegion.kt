/*
 * Function object wrapping a texture in a new TextureRegion that covers all of it.
 */
package app.piano

import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.TextureRegion

private object TextureToRegion: (Texture) -> TextureRegion {
    override fun invoke(texture: Texture): TextureRegion {
        return TextureRegion(texture)
    }
}
