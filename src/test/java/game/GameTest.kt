package game

import android.view.View
import com.badlogic.gdx.Gdx
import com.airbnb.lottie.LottieAnimationView
import com.badlogic.gdx.scenes.scene2d.Actor
import com.dradario.piano.games.music.keyboard.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.ShadowAndroidGraphics
import start.configServer

/**
 * The libGDX game started from the song list: the game screen, its board's tiles, a tap on a tile
 * and a missed tile, skip level, pause and resume, the last life, played through [Game].
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAndroidGraphics::class], instrumentedPackages = ["com.badlogic.gdx.backends.android"])
class GameTest {

    @Test
    fun aSongStartedFromTheSongListFillsTheBoardWithTilesAndAMissedTileCostsALife() {
        val game = Game.startOdeToJoy()
        assertTrue("tiles on the board", game.waitingTiles.isNotEmpty())
        val fullLives = game.lifeIcon
        game.frames(100)
        assertNotEquals("the life icon after a missed tile", fullLives, game.lifeIcon)
    }

    @Test
    fun aTapOnTheNextTileScores() {
        val game = Game.startOdeToJoy()
        assertEquals("0", game.score)
        game.tapTheNextTile()
        assertNotEquals("0", game.score)
    }

    @Test
    fun afterAMistakeTheSkipLevelButtonsVideoSkipsTheLevelToItsResult() {
        val game = Game.startOdeToJoy()
        game.frames(100) // a missed tile
        game.tap(Game.field(game.scene, "continueButton") as Actor)
        game.run.settle(1) // the skip-level offer plays its video at once
        game.frames(300) // the video's reward: the game finishes the level as skipped
        game.run.settle(3)
        val result = game.fragment.parentFragmentManager.fragments.last()
        assertTrue("the skip-level offer", "OverlayFragment" in game.run.createdNames())
        assertEquals("RewardsFragment", result.javaClass.simpleName)
        assertEquals("a skipped level's three stars", R.raw.complete_stars_3, Game.field(result.requireView().findViewById<LottieAnimationView>(R.id.starsBar), "animationResId"))
    }

    @Test
    fun pauseOpensThePauseScreenAndResumeGoesBackToTheGame() {
        val game = Game.startOdeToJoy()
        game.tap(Game.field(game.scene, "pauseButton") as Actor)
        game.run.settle(1)
        val screens = game.fragment.parentFragmentManager
        assertEquals("SelrovexPauseFragment", screens.fragments.last().javaClass.simpleName)
        game.run.press(game.fragment.requireActivity().findViewById<View>(R.id.resumeButton))
        assertEquals("GameDialogFragment", screens.fragments.last().javaClass.simpleName)
        // The game goes on where it was, after the "get ready" countdown.
        game.frames(200)
        val score = game.score
        game.tapTheNextTile()
        assertNotEquals(score, game.score)
    }

    @Test
    fun leavingTheAppMidSongAndComingBackOpensThePauseScreen() {
        val game = Game.startOdeToJoy()
        Gdx.app.applicationListener.apply { pause(); resume() }
        game.run.settle(1)
        assertEquals("SelrovexPauseFragment", game.fragment.parentFragmentManager.fragments.last().javaClass.simpleName)
    }

    @Test
    fun losingTheLastLifeOpensTheFailScreen() {
        // The remote config (promo_config_url, on this machine) gives the game one life.
        val server = configServer("game" to "{ \"max_lives_count\": 1 }")
        try {
            val game = Game.startOdeToJoy()
            game.frames(100) // a missed tile
            assertEquals("SpinnerChoiceFragment", game.fragment.parentFragmentManager.fragments.last().javaClass.simpleName)
        } finally {
            server.stop()
        }
    }
}
