package game

import analytics.events4.AnalyticsEvent
import android.net.ConnectivityManager
import android.view.View
import app.analytics12.Trigger
import app.gameflow2.PauseResult
import app.gameflow2.ResumeResult
import app.navigation2.Screen
import app.screen.data.MysteryBoxScreenData
import app.screen.data.PauseScreenData
import app.screen.data.SaveProgressScreenData
import app.popup.events.PopupLostProgressEvent.PopupSource
import analytics7.SongCategoryParams
import progressid.ProgressId
import app.song.Song
import com.dradario.piano.games.music.keyboard.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unlock.ResultBase

/**
 * The screens the game and the tutorial open over themselves besides fail, pause and result (skip
 * level, mystery box, save progress, the tutorial's pause), reached on the song list as the game
 * reaches them: pushed on the activity's navigator with the screen data the game gives.
 */
@RunWith(RobolectricTestRunner::class)
class OverlayScreensTest : PushedScreenTest() {

    @Test
    fun offlineTheSkipLevelOfferOpensTheNoConnectionPopupWhoseButtonGoesBackToTheGame() {
        songList()
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        push(AnalyticsEvent.EltaRa, null)
        assertTrue("OverlayFragment" in run.createdNames())
        assertEquals("GotItDialogFragment", topScreen())
        run.press(activity.findViewById(R.id.btnGotIt))
        assertTrue(results.last() is ResumeResult) // the game resumes without skipping
        assertEquals("SelrovexFragment", topScreen())
    }

    @Test
    fun theTutorialPauseShowsTheSongAndResumesTheTutorial() {
        songList()
        push(AnalyticsEvent.TutorialPause, PauseScreenData(Trigger.BUTTON, odeToJoy()))
        assertEquals("PauseFragment", topScreen())
        assertEquals(listOf("Ode to Joy", "Ludwig van Beethoven", "Resume"), run.topTexts(activity))
        click(R.id.resumeButton)
        assertTrue(results.single() is ResumeResult)
        assertEquals("SelrovexFragment", topScreen())
    }

    @Test
    fun theMysteryBoxOpensAfterItsVideoAndAddsItsStars() {
        songList()
        val before = component.starsPreferences.getCount()
        push(AnalyticsEvent.MysteryBox, MysteryBoxScreenData(ProgressId.Song(1)))
        val gift = component.starsPreferences.getCount() - before
        assertTrue(gift in 4..12)
        assertEquals(listOf("+$gift"), run.visibleTexts(activity))
        run.settle(5) // the claim button shows once the stars have come in
        click(R.id.claimButton) // the box opens after its rewarded video
        assertEquals(5 * gift, component.starsPreferences.getCount() - before)
        assertTrue(results.single() is PauseResult)
        assertEquals("SelrovexFragment", topScreen())
    }

    @Test
    fun theSaveProgressOfferStaysUnpaidOrGivesTheProgressUp() {
        songList()
        val data = SaveProgressScreenData(PopupSource.NEXT_BUTTON, SongCategoryParams(1, "Ode to Joy", "Classical"))
        push(AnalyticsEvent.SaveProgress, data)
        assertEquals("PurchaseDialogFragment2", topScreen())
        assertEquals(listOf("$89.99", "Terms of Use & Privacy Policy"), run.topTexts(activity)) // the store's price
        click(R.id.btnPositive) // the billing stand-in answers unpaid: the offer stays
        assertEquals("PurchaseDialogFragment2", topScreen())
        assertTrue(results.isEmpty())
        click(R.id.btnNegative)
        assertTrue(results.single() is ResumeResult) // the complete screen goes on to where it was heading
        assertEquals("SelrovexFragment", topScreen())
        push(AnalyticsEvent.SaveProgress, data)
        activity.onBackPressed()
        run.settle(3)
        assertTrue(results.last() is ResultBase.Empty) // the complete screen stays
        assertEquals("SelrovexFragment", topScreen())
    }
}
