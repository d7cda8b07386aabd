/*
 * Supplies the GameSkinRegions values for a skin whose particle style comes from
 * GameSkin.HALLOWEEN. Its colors range from single buttons to MultiplierColors sets of one, two or
 * five entries. It also overrides nextButton, which DefaultTheme leaves to the base class, and it
 * reads the black_pixel atlas region lazily on first access.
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

class HalloweenTheme(
    baseAtlas: TextureAtlasAsset,
    skinAtlas: TextureAtlasAsset,
) : GameSkinRegions(
    baseAtlas = baseAtlas,
    skinAtlas = skinAtlas,
) {

    // Base & Accents
    override val fontSet: BackgroundStyle = ParticleEffectsImpl(GameSkin.HALLOWEEN)

    override val backButton = Color2(0xFF000048.toInt())
    override val shareButton = Color2(0xFF0000FF.toInt())
    override val settingsButton = Color2(0xFF9C00FF.toInt())
    override val nextButton = Color2(0xFF6600FF.toInt())

    /**
     * Only the first color and fifthColor are given, so the parameters between them keep their
     * defaults.
     */
    override val checkStyle = MultiplierColors(
        Color2(0x12AE01FF),
        fifthColor = Color2(0x000000CC),
    )

    /**
     * Five positional arguments fill every parameter in declaration order.
     */
    override val toggleStyle = MultiplierColors(
        Color2(0x162536FF),
        Color2(0x182D19FF),
        Color2(0x3E1717FF),
        Color2(0x5B0038FF),
        Color2(0x7D0000FF),
    )

    override val sliderStyle = MultiplierColors(
        Color2(0x06FF00FF)
    )

    override val buttonStyle = MultiplierColors(
        Color2(0x000000B3)
    )

    override val menuButton = Color2(0x00000066)

    // Backgrounds
    override val eventMessageBgTemplate: TextureRegion by lazy { skinAtlas.asset.findRegion("black_pixel") }
    override val scaleX = 1.1f
    override val scaleY = 1.0f

    // UI Components
    override val timerLabel = ColorPair(Color2(0xFF5C0EFF.toInt()), Color2(0x009704FF))
    /**
     * Both colors of this pair are the same Color2.Black.
     */
    override val hintLabel = ColorPair(Color2.Black, Color2.Black)
    override val titleLabel = ColorPair(Color2(0xFF5A00FF.toInt()), Color2(0x2AC400FF))
    /**
     * scoreLabel holds the titleLabel object itself rather than an equal copy.
     */
    override val scoreLabel = titleLabel
}
