package game

import app.assets.TextureAtlasAsset
import app.di.ActivityComponent
import app.game.skin.DefaultTheme
import app.game.skin.HalloweenTheme
import app.game.skin.MonochromeTheme
import app.game.skin.NewYearTheme
import app.game.skin.SpringTheme
import app.game.skin.ValentinesTheme
import app.skin.SkinAtlas
import app.targeting.ShotLevel
import app.valtator.GameProgress
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration
import com.badlogic.gdx.backends.android.AndroidGraphics
import com.dradario.AndroidApplication
import instrument.model.Instrument.GameSkin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import serializer.SerializerFactory
import start.ShadowAndroidGraphics
import start.StartRun
import javax.microedition.khronos.opengles.GL10
import kotlin.reflect.KVisibility
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.full.memberProperties

/** The game's art, loaded by the activity's libGDX game (GameApp) under the stand-in GL. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAndroidGraphics::class], instrumentedPackages = ["com.badlogic.gdx.backends.android"])
class ArtTest {

    @Test
    fun theGameLoadsTheKeyboardAndEverySkinWithTheRegionsAndParticlesItsScreensAskFor() {
        val activity = StartRun().launchReturningUser()
        val game = (activity.activitySubComponent as ActivityComponent).game
        // As GameFragment does; then the surface the GL thread would report, which runs create().
        activity.initializeForView(game, AndroidApplicationConfiguration())
        val graphics = Gdx.graphics as AndroidGraphics
        graphics.onSurfaceChanged(graphics.gL20 as GL10, 1136, 640)
        val manager = game.assetManager

        // The atlases the keyboard and game screens load first (KeyboardScreen, PianoGameScreen).
        val keyboard = TextureAtlasAsset(manager, "gfx/gdx/keyboard/keyboard.pack").apply { load() }
        val base = TextureAtlasAsset(manager, "gfx/gdx/game/skins/base.pack").apply { load() }
        manager.finishLoading()
        SerializerFactory.fromAtlas(keyboard).run { assertNotNull(shadowRegion) }
        // The screens' font, as PianoGameScreen.createFont builds it.
        val font = GameProgress.Builder("nunito_900..ttf", "fonts/").ParameterBuilder().setCharacters("X1", false).build()
        font.load()
        assertNotNull(font.get().data.getGlyph('X'))
        // GameOverlayScene's overlays.
        assertNotNull(base.asset.findRegion("overlay_immortal.9"))
        assertNotNull(base.asset.findRegion("overlay_decrease_life.9"))

        // Each skin as PianoGameScreen.loadSkin builds it; its region getters look the names up. What
        // the skin must have: a value typed non-null, or one the skin itself declares.
        val themes = listOf(::DefaultTheme, ::MonochromeTheme, ::HalloweenTheme, ::NewYearTheme, ::ValentinesTheme, ::SpringTheme)
        GameSkin.values().forEach { type ->
            val skin: SkinAtlas = themes[type.ordinal](base, TextureAtlasAsset(manager, "gfx/gdx/game/skins/${type.value}.pack"))
            skin.load()
            manager.finishLoading()
            val ownNames = skin::class.declaredMemberProperties.map { it.name }
            skin::class.memberProperties.filter { it.visibility == KVisibility.PUBLIC }.forEach { property ->
                val value = property.getter.call(skin)
                if (!property.returnType.isMarkedNullable || property.name in ownNames) assertNotNull("${type.value}: ${property.name}", value)
            }
            skin.fontSet.run {
                ShotLevel.values().forEach { assertNotNull(getScoreMultiplierEffect(it)) }
                assertEquals(1, multiplierEffect.emitters.size)
                explosionEffectProvider.forEach { assertEquals(1, it.emitters.size) }
                assertNotNull(longTilePressEffect)
                assertEquals(type == GameSkin.DEFAULT, getFlightEffectProvider() != null)
            }
        }
    }
}
