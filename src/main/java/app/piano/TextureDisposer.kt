/*
 * Function object that disposes each texture passed to it.
 */
package app.piano

import com.badlogic.gdx.graphics.Texture

private object TextureDisposer : (Texture) -> Unit {
    override fun invoke(t: Texture) {
        t.dispose()
    }
}
