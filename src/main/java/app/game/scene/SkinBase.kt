package app.game.scene

import com.badlogic.gdx.graphics.g2d.TextureRegion

/**
 * What every game skin has beside its colours: the event message background with its scale, the
 * white region, and the loading and disposing of the skin's own assets.
 */
interface SkinBase {

    val eventMessageBgTemplate: TextureRegion?

    val scaleX: Float

    val scaleY: Float

    val whiteRegion: TextureRegion?

    fun load()

    fun dispose()
}
