/*
 * Supplies a skin's default resources: texture regions looked up by name in a shared base atlas
 * and in a skin-specific atlas, plus fixed colours and scales. Almost every region is a lazy
 * property, so the atlas lookup runs only on first read, which must come after that atlas is
 * loaded. load() and dispose() handle only the skin atlas and the font set; the base atlas is
 * neither loaded nor released here. Optional regions and labels default to null through getters,
 * and subclasses override any property to restyle the skin.
 */
package app.game.skin

import app.assets.TextureAtlasAsset
import app.resource.ColorPair
import app.skin.SkinAtlas
import app.song.Color2
import app.song.MultiplierColors
import app.tiles.ProgressBar2
import com.badlogic.gdx.graphics.g2d.TextureRegion

abstract class GameSkinRegions(
    private val baseAtlas: TextureAtlasAsset,
    private val skinAtlas: TextureAtlasAsset
) : SkinAtlas {

    override val badgeRegion: TextureRegion by lazy { skinAtlas.asset.findRegion("get_ready_bg") }
    override val pause: TextureRegion by lazy { skinAtlas.asset.findRegion("pause") }
    override val nextButton: Color2 = Color2.White
    /**
     * Initializers run top to bottom, so each colour copied from another property must stay below
     * the one it reads, or it picks up an unset value. A copy of a colour a skin overrides is lazy,
     * as the skin sets its own value only after this base is built.
     */
    override val restartButton: Color2 by lazy { nextButton }
    override val heart1Life: TextureRegion by lazy { baseAtlas.asset.findRegion("heart_one") }
    override val heart2Life: TextureRegion by lazy { baseAtlas.asset.findRegion("heart_two") }
    override val heart3Life: TextureRegion by lazy { baseAtlas.asset.findRegion("heart_three") }
    override val heart4Life: TextureRegion by lazy { baseAtlas.asset.findRegion("heart_four") }
    override val heart5Life: TextureRegion by lazy { baseAtlas.asset.findRegion("heart_five") }
    override val eltaRaImg: TextureRegion by lazy { baseAtlas.asset.findRegion("btn_skip_level") }
    override val eltaRaWithoutVideoIconImg: TextureRegion by lazy { baseAtlas.asset.findRegion("btn_skip_level_no_icon") }
    override val pointsBackground: TextureRegion by lazy { skinAtlas.asset.findRegion("points_bg") }
    override val musicButton: Color2 by lazy { restartButton }
    override val menuButton: Color2 = Color2.Transparent
    /**
     * Built from menuButton on first read, so a subclass that overrides menuButton also changes
     * the style it produces.
     */
    override val buttonStyle: MultiplierColors by lazy { MultiplierColors(menuButton) }
    override val highScale: Float = 1f
    override val defaultScale: Float = 1f
    override val tilesPanelKeyTemplateResources: TextureRegion by lazy { baseAtlas.asset.findRegion("white_strip") }
    override val closeButton: Color2 = Color2.Red
    override val tilesPanelBottomImageForMistake: TextureRegion by lazy { baseAtlas.asset.findRegion("red_cross") }
    /**
     * Pairs the base-atlas strips for flat and sharp keys into one object, so callers pick a
     * variant from a single property.
     */
    override val iconFont: ProgressBar2 by lazy {
        ProgressBar2(
            baseAtlas.asset.findRegion("strip_for_flat_key"),
            baseAtlas.asset.findRegion("strip_for_sharp_key")
        )
    }
    /**
     * Same pairing as above, but read from the skin atlas, so each skin can supply its own flat
     * and sharp tiles.
     */
    override val progressBar: ProgressBar2 by lazy {
        ProgressBar2(
            skinAtlas.asset.findRegion("flat_tile"),
            skinAtlas.asset.findRegion("sharp_tile")
        )
    }
    /**
     * Wraps the atlas region in a new TextureRegion, so flipping or resizing this one leaves the
     * atlas entry and other users of it unchanged.
     */
    override val sharp: TextureRegion by lazy { TextureRegion(baseAtlas.asset.findRegion("tile_heart")) }
    override val starOutline: TextureRegion by lazy { TextureRegion(baseAtlas.asset.findRegion("tile_star")) }
    override val playButton: Color2 = Color2(0x252424FF)
    override val keyHighlighting: ProgressBar2 by lazy {
        ProgressBar2(
            baseAtlas.asset.findRegion("highlighting_for_flat_key"),
            baseAtlas.asset.findRegion("highlighting_for_sharp_key")
        )
    }
    override val longTileRegion: TextureRegion by lazy { baseAtlas.asset.findRegion("long_tile") }
    override val longTileContainerRegion: TextureRegion by lazy { baseAtlas.asset.findRegion("long_tile_container") }
    override val longTileContainerArrowsRegion: TextureRegion by lazy { baseAtlas.asset.findRegion("long_tile_arrows") }
    override val longTileBlurryBackRegion: TextureRegion by lazy { baseAtlas.asset.findRegion("long_tile_blurry_back") }
    override val longTileEdgesRegion: TextureRegion by lazy { baseAtlas.asset.findRegion("long_tile_edges") }
    override val longTileGlowRegion: TextureRegion by lazy { baseAtlas.asset.findRegion("long_tile_glow") }
    override val longTileRotationSmallRegion: TextureRegion by lazy { baseAtlas.asset.findRegion("long_tile_rotation_small") }
    override val longTileRotationLargeRegion: TextureRegion by lazy { baseAtlas.asset.findRegion("long_tile_rotation_large") }
    override val leaderboardButton: Color2 = Color2.Gray
    override val pauseButton: Color2 = leaderboardButton
    override val soundButton: Color2 by lazy { pauseButton }

    /**
     * These are getters, not stored values, so each read returns null unless a subclass overrides
     * them, and callers must handle the missing case.
     */
    override val scoreLabel: ColorPair?
        get() = null
    override val overlayRegion: TextureRegion?
        get() = null
    override val frameRegion: TextureRegion?
        get() = null
    override val comboLabel: ColorPair?
        get() = null
    override val eventMessageBgTemplate: TextureRegion?
        get() = null
    override val whiteRegion: TextureRegion?
        get() = null
    override val scaleX: Float = 1f
    override val scaleY: Float = 1f

    /**
     * Only the skin atlas and font set are loaded here, so lazy properties that read the base
     * atlas depend on it being loaded by its owner.
     */
    override fun load() {
        skinAtlas.load()
        fontSet.load()
    }

    /**
     * Undoes load() in the same pairing: the skin atlas is released and the font set disposed.
     */
    override fun dispose() {
        skinAtlas.release()
        fontSet.dispose()
    }
}
