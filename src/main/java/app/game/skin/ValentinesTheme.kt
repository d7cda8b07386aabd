/*
 * Supplies a skin from GameSkin.VALENTINES_DAY particles. It creates a white pixel texture in
 * load() and frees it in dispose(). Two properties, eventMessageBgTemplate and whiteRegion, lazily
 * wrap that texture, each in its own TextureRegion. Neither may be read before load() runs.
 * buttonStyle repeats the toggleStyle hex values with B3 in place of the final FF, and the title
 * and score labels alias timerLabel.
 */
package app.game.skin

import app.assets.TextureAtlasAsset
import app.graphics.OrientationHelper
import app.resource.ColorPair
import instrument.model.Instrument.GameSkin
import app.song.Color2
import app.song.MultiplierColors
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.TextureRegion
import game.particles.BackgroundStyle
import game.particles.ParticleEffectsImpl

class ValentinesTheme(
    baseAtlas: TextureAtlasAsset,
    skinAtlas: TextureAtlasAsset,
) : GameSkinRegions(
    baseAtlas = baseAtlas,
    skinAtlas = skinAtlas,
) {

    /**
     * This is assigned only in load(). Any read before that, whether through either lazy region or
     * through dispose(), throws UninitializedPropertyAccessException.
     */
    private lateinit var whitePixelTexture: Texture

    // Base & Accents
    override val fontSet: BackgroundStyle = ParticleEffectsImpl(GameSkin.VALENTINES_DAY)

    override val backButton = Color2(0x00000048)
    override val shareButton = Color2(0xBE0170FF.toInt())
    override val settingsButton = Color2(0xFF8800FF.toInt())

    override val checkStyle = MultiplierColors(
        Color2(0xF90052FF.toInt())
    )

    override val toggleStyle = MultiplierColors(
        Color2(0x7D002CFF),
        Color2(0x004336FF),
        Color2(0x6B0197FF),
        Color2(0x5B0038FF),
        Color2(0x0FA7FEFF),
    )

    override val sliderStyle = MultiplierColors(
        Color2.White
    )

    override val menuButton = Color2(0x7D002CB3)

    // Backgrounds
    override val eventMessageBgTemplate: TextureRegion by lazy { TextureRegion(whitePixelTexture) }

    /**
     * The first entry has the same value as menuButton but is a separate Color2 object.
     */
    override val buttonStyle = MultiplierColors(
        Color2(0x7D002CB3),
        Color2(0x004336B3),
        Color2(0x6B0197B3),
        Color2(0x5B0038B3),
        Color2(0x0FA7FEB3),
    )

    override val scaleX = 1.1f
    override val scaleY = 1.0f

    // UI Components
    override val timerLabel = ColorPair(Color2(0x00FFDEFF), Color2(0xFF0054FF.toInt()))

    /**
     * This is a second TextureRegion over the same texture, distinct from eventMessageBgTemplate.
     */
    override val whiteRegion: TextureRegion by lazy { TextureRegion(whitePixelTexture) }

    override val hintLabel = ColorPair(Color2.Shade, Color2.Shade)

    override val closeButton = Color2(0xFF000040.toInt())

    /**
     * titleLabel and scoreLabel both resolve to the timerLabel object, so all three share one
     * ColorPair.
     */
    override val titleLabel = timerLabel
    override val scoreLabel = titleLabel

    override fun load() {
        super.load()
        whitePixelTexture = OrientationHelper.createWhitePixelTexture()
    }

    /**
     * The base class is released first. The texture is disposed after it and must already have
     * been created by load().
     */
    override fun dispose() {
        super.dispose()
        whitePixelTexture.dispose()
    }
}
