/*
 * Supplies one skin by overriding GameSkinRegions properties with fixed values: a particle style
 * built from GameSkin.DEFAULT, single button colors, four MultiplierColors sets, two color pairs
 * shared by three labels, a lazily found atlas region and two scale factors. Every value except
 * the region is built once, while the object is constructed. The region is looked up in the skin
 * atlas on first read and cached after that.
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

class DefaultTheme(
    baseAtlas: TextureAtlasAsset,
    skinAtlas: TextureAtlasAsset,
) : GameSkinRegions(
    baseAtlas = baseAtlas,
    skinAtlas = skinAtlas,
) {

    // Base & Accents
    override val fontSet: BackgroundStyle = ParticleEffectsImpl(GameSkin.DEFAULT)

    override val backButton = Color2(0x444D8EFF)
    /**
     * Hex literals above Int.MAX_VALUE are Long in Kotlin, so .toInt() is needed to pass them as
     * Int. The bits are kept and the resulting Int is negative.
     */
    override val shareButton = Color2(0xD71A76FF.toInt())
    override val settingsButton = Color2(0xFD7D44FF.toInt())

    override val checkStyle = MultiplierColors(
        Color2(0x4100B8FF),
        thirdColor = Color2(0x7E00FFFF),
        fourthColor = Color2(0x018AFFFF),
        fifthColor = Color2(0x00CC65FF),
    )

    override val toggleStyle = MultiplierColors(
        Color2(0x000A50FF),
        thirdColor = Color2(0x1E0087FF),
        fourthColor = Color2(0x1E0087FF),
        fifthColor = Color2(0x2C00ABFF),
    )

    /**
     * The first color is not passed here, so it and any other omitted parameter take the
     * MultiplierColors defaults.
     */
    override val sliderStyle = MultiplierColors(
        secondColor = Color2(0x00D29EFF),
        thirdColor = Color2(0x80D200FF.toInt()),
        fourthColor = Color2(0xFFCC01FF.toInt()),
        fifthColor = Color2.White,
    )

    override val buttonStyle = MultiplierColors(
        secondColor = Color2(0x01AA98FF),
        thirdColor = Color2(0x01A71CFF),
        fourthColor = Color2(0xFFC600FF.toInt()),
        fifthColor = Color2(0xEA2C00FF.toInt()),
    )

    override val menuButton: Color2 = Color2.Dim

    // Backgrounds
    override val eventMessageBgTemplate: TextureRegion by lazy { skinAtlas.asset.findRegion("white_glow") }
    override val scaleX = 1.8f
    override val scaleY = 1.7f

    // UI Components
    override val timerLabel = ColorPair(Color2(0xD200FFFF.toInt()), Color2(0x00C6CEFF))
    override val hintLabel = ColorPair(Color2(0xBA00FFFF.toInt()), Color2(0x00B2BAFF))
    /**
     * titleLabel, and scoreLabel below it, hold the same ColorPair object as timerLabel. This
     * works only because initializers run top to bottom and timerLabel comes first.
     */
    override val titleLabel = timerLabel

    override val playButton = Color2(0x0F1857FF)

    override val scoreLabel = titleLabel
}
