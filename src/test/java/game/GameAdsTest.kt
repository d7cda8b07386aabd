package game

import ad.session.SessionCounter
import android.view.View
import app.data.promo.SharedPrefsPremiumStorage
import app.di.AppComponent
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable
import com.dradario.AndroidApplication
import com.dradario.piano.games.music.keyboard.R
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.ShadowAndroidGraphics
import start.configServer

/**
 * The ads around a song played from the song list: the fail screen's rewarded video, which lets
 * the game go on with a life, and the interstitials (at the splash and before the result) that a
 * free user sees where the remote config turns them on and a premium user never sees.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAndroidGraphics::class], instrumentedPackages = ["com.badlogic.gdx.backends.android"])
class GameAdsTest {

    private val component get() = (RuntimeEnvironment.getApplication() as AndroidApplication).appComponent as AppComponent

    private lateinit var server: ContentServer

    /** Serves the remote config (promo_config_url, on this machine) with [feature] added. */
    private fun serveConfig(feature: Pair<String, String>) {
        server = configServer(feature)
    }

    @After
    fun stopServer() = server.stop()

    private fun Game.lifeRegion() = (lifeIcon as TextureRegionDrawable).region

    private fun Game.topScreen() = fragment.parentFragmentManager.fragments.last().javaClass.simpleName

    @Test
    fun theFailScreensVideoLetsTheGameGoOnWithALife() {
        serveConfig("game" to "{ \"max_lives_count\": 1 }")
        val game = Game.startOdeToJoy()
        val fullLives = game.lifeRegion()
        game.frames(100) // a missed tile: the last life
        assertEquals("SpinnerChoiceFragment", game.topScreen())
        game.run.press(game.fragment.requireActivity().findViewById<View>(R.id.continueButton))
        game.run.settle(3)
        assertEquals("GameDialogFragment", game.topScreen())
        game.frames(200) // "get ready", then the song goes on
        assertEquals("the life icon full again", fullLives, game.lifeRegion())
        val score = game.score
        game.tapTheNextTile()
        assertNotEquals(score, game.score)
    }

    private val interstitials get() = SessionCounter(RuntimeEnvironment.getApplication()).interstitialImpressionsCountInSession
    private val interstitialConfig = "on_boarding_interstitial" to "{ \"show_interstitial_instead_of_on_boarding\": true }"

    @Test
    fun aFreeUserSeesTheInterstitialAtTheSplashAndBeforeTheResult() {
        serveConfig(interstitialConfig)
        val game = Game.startOdeToJoy()
        assertEquals(1, interstitials)
        component.preferences.wasInterstitialOnFirstLaunchShown = false
        game.playToTheEnd()
        game.run.settle(5)
        assertEquals(2, interstitials)
        assertEquals("RewardsFragment", game.topScreen())
    }

    @Test
    fun aPremiumUserSeesNoInterstitial() {
        serveConfig(interstitialConfig)
        // Premium unlocked by a link, still in force: the program reads it at the start.
        SharedPrefsPremiumStorage(RuntimeEnvironment.getApplication()).premiumExpirationTimestamp = System.currentTimeMillis() + 3_600_000
        val game = Game.startOdeToJoy()
        game.playToTheEnd()
        game.run.settle(5)
        assertEquals(0, interstitials)
        assertEquals("RewardsFragment", game.topScreen())
    }
}
