/*
 * Supplies a skin from GameSkin.NEW_YEAR particles with five-color check, toggle and button sets.
 * It is the only theme shown that overrides frameRegion, with a nullable region looked up lazily.
 * The three label pairs share one second color kept in the companion object. That companion value
 * is initialized when the class loads, before any instance initializer reads it.
 */
package app.game.skin

import app.assets.TextureAtlasAsset
import app.resource.ColorPair
import instrument.model.Instrument.GameSkin
import app.song.Color2
import app.song.MultiplierColors
import com.badlogic.gdx.graphics.g2d.TextureRegion
import game.particles.BackgroundStyle
import game.particles.ParticleEffectsImpl

class NewYearTheme(
    baseAtlas: TextureAtlasAsset,
    skinAtlas: TextureAtlasAsset,
) : GameSkinRegions(
    baseAtlas = baseAtlas,
    skinAtlas = skinAtlas,
) {

    // Base & Accents
    override val fontSet: BackgroundStyle = ParticleEffectsImpl(GameSkin.NEW_YEAR)

    override val backButton = Color2(0xFF000048.toInt())
    override val shareButton = Color2(0xFF0000FF.toInt())
    override val settingsButton = Color2(0xFF9C00FF.toInt())

    override val checkStyle = MultiplierColors(
        Color2(0xA531FFFF.toInt()),
        Color2(0x11A701FF),
        Color2(0x3883FFFF),
        Color2(0xFF00D3FF.toInt()),
        Color2(0x3883FFFF),
    )

    override val toggleStyle = MultiplierColors(
        Color2(0x410078FF),
        Color2(0x004B0EFF),
        Color2(0x002878FF),
        Color2(0x70002DFF),
        Color2(0x00FFDEFF),
    )

    // Backgrounds
    override val frameRegion: TextureRegion? by lazy { skinAtlas.asset.findRegion("snow") }

    override val sliderStyle = MultiplierColors(
        Color2.White
    )

    override val menuButton: Color2 = Color2.Tint

    override val eventMessageBgTemplate: TextureRegion by lazy { skinAtlas.asset.findRegion("white_glow") }

    /**
     * The first entry is the menuButton object itself (Color2.Tint). This relies on menuButton
     * being declared above buttonStyle.
     */
    override val buttonStyle = MultiplierColors(
        menuButton,
        Color2(0x00D1ABFF),
        Color2(0x7FD102FF),
        Color2(0xF96C01FF.toInt()),
        Color2(0xFEA201FF.toInt()),
    )

    override val scaleX = 1.6f
    override val scaleY = 1.4f

    // UI Components
    override val timerLabel = ColorPair(Color2(0x00AFFFFF), glowColor)
    override val hintLabel = ColorPair(Color2(0x006CFFFF), glowColor)
    override val titleLabel = ColorPair(Color2(0x00CCFFFF), glowColor)
    /**
     * scoreLabel aliases hintLabel, not titleLabel as in the other themes.
     */
    override val scoreLabel = hintLabel

    companion object {
        private val glowColor = Color2(0xFF0054FF.toInt())
    }
}
