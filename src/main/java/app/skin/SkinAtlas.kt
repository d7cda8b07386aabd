/*
 * Joins the button, playback, extended, toggle and base skin contracts into one type. It adds
 * badge and image regions, a font set, and five heart regions numbered one to five.
 */
package app.skin

import com.badlogic.gdx.graphics.g2d.TextureRegion

import app.game.scene.SkinBase
import game.particles.BackgroundStyle

interface SkinAtlas : ButtonSkins, PlaybackSkins, ExtendedSkins, ToggleSkins, SkinBase {

    val badgeRegion: TextureRegion

    val eltaRaImg: TextureRegion

    val eltaRaWithoutVideoIconImg: TextureRegion

    val heart1Life: TextureRegion

    val fontSet: BackgroundStyle

    val heart2Life: TextureRegion

    val heart3Life: TextureRegion

    val heart4Life: TextureRegion

    val heart5Life: TextureRegion

    val longTileRotationLargeRegion: TextureRegion
}
