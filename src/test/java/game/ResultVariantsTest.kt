package game

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.dradario.piano.games.music.keyboard.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.ShadowAndroidGraphics
import start.configServer

/**
 * The variants a finished song reaches instead of going straight from the result to where the user
 * heads, as the remote config (promo_config_url, served on this machine) picks them: the
 * save-progress offer (feature unlock_song), the split popup (feature complete_split_popup) and the
 * popup variant of a locked next song's split screen (feature split).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAndroidGraphics::class], instrumentedPackages = ["com.badlogic.gdx.backends.android"])
class ResultVariantsTest {

    private class Played(val game: Game) {
        val run = game.run
        val activity = game.fragment.requireActivity()
        val topScreen get() = activity.supportFragmentManager.fragments.last().javaClass.simpleName
        fun topView(id: Int): View = activity.supportFragmentManager.fragments.last().requireView().findViewById(id)
        fun click(id: Int) {
            run.press(topView(id))
        }
    }

    /** Ode to Joy played from the song list to its end, with the remote config's [feature] added. */
    private fun playOdeToJoyWith(feature: Pair<String, String>, body: (Played) -> Unit) {
        val server = configServer(feature)
        try {
            val game = Played(Game.startOdeToJoy())
            game.game.playToTheEnd()
            game.run.settle(5)
            body(game)
        } finally {
            server.stop()
        }
    }

    @Test
    fun theSongsButtonOfTheResultOffersToSaveTheProgressAndGivingItUpGoesToTheSongList() =
        playOdeToJoyWith("unlock_song" to "{ \"is_enabled\": true, \"show_save_progress_dialog\": true }") { game ->
            assertEquals("RewardsFragment", game.topScreen)
            game.click(R.id.buttonSelrovex)
            assertEquals("PurchaseDialogFragment2", game.topScreen)
            assertEquals(listOf("$89.99", "Terms of Use & Privacy Policy"), game.run.topTexts(game.activity)) // the store's price
            game.click(R.id.btnPositive) // the billing stand-in answers unpaid: the offer stays
            assertEquals("PurchaseDialogFragment2", game.topScreen)
            game.click(R.id.btnNegative)
            assertEquals("SelrovexFragment", game.topScreen)
        }

    @Test
    fun theSplitPopupReplacesTheResultWithTheStarsAndAVideoSongThatItsVideoUnlocks() =
        playOdeToJoyWith("complete_split_popup" to "{ \"is_enabled\": true, \"start_level\": 0, \"repeat_every_n_level\": 1 }") { game ->
            assertEquals("PurchaseDialogFragment", game.topScreen)
            // The song's two stars, and the first song that a video unlocks, offered next.
            assertEquals(R.raw.song_info_stars_2, Game.field(game.topView(R.id.starsBar) as LottieAnimationView, "animationResId"))
            assertEquals(listOf("Ah! vous dirai-je, Maman", "Wolfgang Amadeus Mozart", "Open", "Get Premium", "3 days free, then $89.99 per week", "Terms of Use & Privacy Policy"), game.run.topTexts(game.activity))
            game.click(R.id.btnUnlock) // the billing stand-in answers unpaid: the popup stays
            assertEquals("PurchaseDialogFragment", game.topScreen)
            game.click(R.id.btnPlay) // its video unlocks the song, which opens its instrument picker to play it
            assertEquals("InstrumentListFragment", game.topScreen)
        }

    @Test
    fun theNextButtonOfTheResultOpensTheSplitPopupOfTheLockedNextSongWhoseVideoUnlocksIt() =
        playOdeToJoyWith("split" to "{ \"type\": \"popup\" }") { game ->
            game.click(R.id.buttonNext) // Symphony No. 9, locked, follows Ode to Joy
            assertEquals("SplitPurchaseDialogFragment", game.topScreen)
            assertEquals(
                listOf("Open", "Play this song for free", "Get Premium", "All songs for $89.99", "By continuing you accept the Privacy Policy"),
                game.run.topTexts(game.activity)
            )
            game.click(R.id.btnPremium) // the billing stand-in answers unpaid: the popup stays
            assertEquals("SplitPurchaseDialogFragment", game.topScreen)
            game.click(R.id.btnOpenSong) // its video unlocks the song, which then plays
            assertTrue("BaseInjectedFragment" in game.run.createdNames())
            assertEquals("GameDialogFragment", game.topScreen)
        }
}
