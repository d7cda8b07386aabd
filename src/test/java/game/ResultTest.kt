package game

import android.view.View
import android.widget.TextView
import app.screens.RewardsFragment
import com.airbnb.lottie.LottieAnimationView
import com.dradario.piano.games.music.keyboard.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.ShadowAndroidGraphics

/**
 * The result screen a finished song opens (RewardsFragment with CompletionScreen): the song's stars
 * and score, and the routes of its buttons.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAndroidGraphics::class], instrumentedPackages = ["com.badlogic.gdx.backends.android"])
class ResultTest {

    private class Result(val game: Game, val gameScore: String) {
        val activity = game.fragment.requireActivity()
        val screen get() = activity.supportFragmentManager.fragments.last()
        val view: View get() = (screen as RewardsFragment).requireView()
    }

    /** Ode to Joy played from the song list with every tile hit, until its result has shown its animations. */
    private fun playOdeToJoy(): Result {
        val game = Game.startOdeToJoy()
        val result = Result(game, game.playToTheEnd())
        game.run.settle(5)
        return result
    }

    @Test
    fun aFinishedSongShowsItsStarsAndScoreAndTheSongsButtonGoesBackToTheSongList() {
        val result = playOdeToJoy()
        assertEquals("RewardsFragment", result.screen.javaClass.simpleName)
        assertEquals("the song's score", result.gameScore, result.view.findViewById<TextView>(R.id.currentScoreText).text.toString())
        assertEquals("two stars for the song", R.raw.complete_stars_2, Game.field(result.view.findViewById<LottieAnimationView>(R.id.starsBar), "animationResId"))
        assertEquals("the stars earned so far", "2", result.view.findViewById<TextView>(R.id.allStarsCountText).text.toString())
        result.game.run.press(result.view.findViewById<View>(R.id.buttonSelrovex))
        assertEquals("SelrovexFragment", result.screen.javaClass.simpleName)
    }

    @Test
    fun theNextButtonOffersTheNextSongOfTheCategory() {
        val result = playOdeToJoy()
        result.game.run.press(result.view.findViewById<View>(R.id.buttonNext))
        // Symphony No. 9 follows Ode to Joy in Classical; it is locked, so its unlock screen opens.
        assertEquals("UnlockFragment", result.screen.javaClass.simpleName)
        assertTrue(result.game.run.visibleTexts(result.activity).contains("\"Symphony No. 9\""))
    }
}
