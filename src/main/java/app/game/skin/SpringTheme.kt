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

class SpringTheme(
    baseAtlas: TextureAtlasAsset,
    skinAtlas: TextureAtlasAsset,
) : GameSkinRegions(
    baseAtlas = baseAtlas,
    skinAtlas = skinAtlas,
) {

    /**
     * This is set only in load(). Reading it before load(), as whiteRegion or dispose would do,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var whitePixelTexture: Texture

    // Base & Accents
    override val fontSet: BackgroundStyle = ParticleEffectsImpl(GameSkin.SPRING)

    override val backButton = Color2(0x00000048)
    override val shareButton = textColor
    override val settingsButton = Color2(0xC54DFBFF.toInt())
    override val nextButton = shareButton
    override val pauseButton = nextButton

    override val checkStyle = MultiplierColors(
        pauseButton
    )

    override val restartButton = pauseButton

    override val toggleStyle = MultiplierColors(
        Color2(0xFFDADAFF.toInt())
    )

    override val sliderStyle = MultiplierColors(
        Color2(0x5B0179FF)
    )

    // UI Components
    override val timerLabel = ColorPair(Color2.White, Color2.White)
    override val comboLabel = ColorPair(Color2(0x9902CBFF.toInt()), Color2(0x00806FFF))

    // Backgrounds
    override val whiteRegion: TextureRegion by lazy { TextureRegion(whitePixelTexture) }

    override val hintLabel = ColorPair(Color2(0xC44DFB40.toInt()), Color2(0x00B4B240))

    override val closeButton = Color2(0xFF000040.toInt())

    override val titleLabel = ColorPair(Color2(0xC44DFBFF.toInt()), Color2(0x00B4B2FF))
    override val scoreLabel = titleLabel

    /**
     * The base class loads first, and only then is the texture created.
     */
    override fun load() {
        super.load()
        whitePixelTexture = OrientationHelper.createWhitePixelTexture()
    }

    /**
     * dispose() expects load() to have run, because the lateinit texture is disposed after the
     * base class.
     */
    override fun dispose() {
        super.dispose()
        whitePixelTexture.dispose()
    }

    companion object {
        private val textColor = Color2(0xFF009BFF.toInt())
    }
}
