/*
 * Supplies a skin built from GameSkin.BLACK_AND_WHITE particles and Color2.White, and it reuses
 * that white across several properties. settingsButton aliases shareButton and then feeds
 * sliderStyle and both timer and hint pairs. Because initializers run in declaration order, each
 * alias needs its source declared above it. The white_pixel region is found lazily on first read.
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

class MonochromeTheme(
    baseAtlas: TextureAtlasAsset,
    skinAtlas: TextureAtlasAsset,
) : GameSkinRegions(
    baseAtlas = baseAtlas,
    skinAtlas = skinAtlas,
) {

    // Base & Accents
    override val fontSet: BackgroundStyle = ParticleEffectsImpl(GameSkin.BLACK_AND_WHITE)

    override val backButton = Color2(0xFFFFFF48.toInt())
    override val shareButton: Color2 = Color2.White
    /**
     * settingsButton is the same Color2.White object as shareButton. If it moved above
     * shareButton, it would read an uninitialized value.
     */
    override val settingsButton = shareButton

    override val checkStyle = MultiplierColors(
        Color2(0x00000066)
    )

    override val toggleStyle = MultiplierColors(
        Color2(0x8F2CFFFF.toInt()),
        Color2(0x1685FFFF),
        Color2(0x01BB58FF),
        Color2(0xFF6F18FF.toInt()),
        Color2(0xFF005AFF.toInt()),
    )

    override val sliderStyle = MultiplierColors(
        settingsButton
    )

    /**
     * secondColor through fifthColor match the last four toggleStyle colors. The first parameter
     * is left at its default.
     */
    override val buttonStyle = MultiplierColors(
        secondColor = Color2(0x1685FFFF),
        thirdColor = Color2(0x01BB58FF),
        fourthColor = Color2(0xFF6F18FF.toInt()),
        fifthColor = Color2(0xFF005AFF.toInt()),
    )

    override val menuButton = Color2(0x00000064)

    // Backgrounds
    override val eventMessageBgTemplate: TextureRegion by lazy { skinAtlas.asset.findRegion("white_pixel") }
    override val scaleX = 1.1f
    override val scaleY = 1.0f

    // UI Components
    override val timerLabel = ColorPair(settingsButton, Color2.Black)
    /**
     * hintLabel is timerLabel with its two colors swapped.
     */
    override val hintLabel = ColorPair(Color2.Black, settingsButton)
    override val titleLabel = ColorPair(Color2(0xD200FFFF.toInt()), Color2(0x00C6CEFF))
    /**
     * This holds the same values as titleLabel but is a separate ColorPair object. In the other
     * themes, scoreLabel aliases another label.
     */
    override val scoreLabel = ColorPair(Color2(0xD200FFFF.toInt()), Color2(0x00C6CEFF))
}
