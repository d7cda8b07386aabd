package game

import analytics.events4.AnalyticsEvent
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.analytics12.Trigger
import app.di.ActivityComponent
import app.di.AppComponent
import app.either.Either
import app.gameflow2.PauseResult
import app.gameflow2.ResumeResult
import app.navigation2.Screen
import app.screen.data.MysteryBoxScreenData
import app.screen.data.PauseScreenData
import app.screen.data.SaveProgressScreenData
import app.popup.events.PopupLostProgressEvent.PopupSource
import analytics7.SongCategoryParams
import progressid.ProgressId
import app.screen.data3.SerializableSongModel
import app.song.Song
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.dradario.AndroidApplication
import com.dradario.piano.BaseActivity
import com.dradario.piano.GoogleActivity
import com.dradario.piano.android.navigator.CommonScreenNavigator
import com.dradario.piano.games.music.keyboard.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import start.StartRun
import unlock.ResultBase

/**
 * The screens the game and the tutorial open over themselves besides fail, pause and result (skip
 * level, mystery box, save progress, the tutorial's pause), reached on the song list as the game
 * reaches them: pushed on the activity's navigator with the screen data the game gives.
 */
@RunWith(RobolectricTestRunner::class)
class OverlayScreensTest {

    private val component get() = (RuntimeEnvironment.getApplication() as AndroidApplication).appComponent as AppComponent

    private lateinit var run: StartRun
    private lateinit var activity: GoogleActivity
    private lateinit var navigator: CommonScreenNavigator
    /** The results the screens hand the navigator for the screen below them. */
    private val results = mutableListOf<ResultBase>()

    private fun songList() {
        component.preferences.setPushRegistered(true)
        component.preferences.setMetronomeEnabled(true)
        run = StartRun()
        activity = run.launch().get()
        activity.onBackPressed() // leaves the daily gift unclaimed
        run.settle(2)
        navigator = ((activity as BaseActivity<*>).activitySubComponent as ActivityComponent).screenNavigator
        CommonScreenNavigator::class.java.getDeclaredField("screenResults").apply { isAccessible = true }
            .set(navigator, object : ArrayList<ResultBase>() {
                override fun add(element: ResultBase): Boolean = super.add(element).also { results += element }
            })
    }

    private fun odeToJoy() = (runBlocking { component.songRepository.getSong(1) } as Either.Right).value as Song

    private fun push(type: AnalyticsEvent, data: SerializableSongModel?) {
        androidx.media.a_2.e().launch { navigator.navigateTo(Screen(type, data)) }
        run.settle(3)
    }

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        run.settle(3)
    }

    private fun topScreen() = activity.supportFragmentManager.fragments.last { it !is SupportRequestManagerFragment }.javaClass.simpleName

    @Test
    fun theSkipLevelOfferPlaysAVideoAndClosesBackToTheGame() {
        songList()
        push(AnalyticsEvent.EltaRa, null)
        assertEquals("OverlayFragment", topScreen())
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog // no rewarded video loads here
        assertEquals("The video is not available right now. Please try again later.", dialog.findViewById<TextView>(android.R.id.message)!!.text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertFalse(activity.findViewById<View>(R.id.btnClose).isShown)
        run.settle(8)
        assertTrue(activity.findViewById<View>(R.id.btnClose).isShown)
        click(R.id.btnClose)
        assertTrue(results.single() is ResumeResult)
        assertEquals("SelrovexFragment", topScreen())
    }

    @Test
    fun theTutorialPauseShowsTheSongAndResumesTheTutorial() {
        songList()
        push(AnalyticsEvent.TutorialPause, PauseScreenData(Trigger.BUTTON, odeToJoy()))
        assertEquals("PauseFragment", topScreen())
        assertEquals(listOf("Ode to Joy", "Ludwig van Beethoven"), run.topTexts(activity))
        click(R.id.resumeButton)
        assertTrue(results.single() is ResumeResult)
        assertEquals("SelrovexFragment", topScreen())
    }

    @Test
    fun theMysteryBoxAsksForAVideoOrOpensForPremiumAndAddsItsStars() {
        songList()
        val before = component.starsPreferences.getCount()
        push(AnalyticsEvent.MysteryBox, MysteryBoxScreenData(ProgressId.Song(1)))
        val gift = component.starsPreferences.getCount() - before
        assertTrue(gift in 4..12)
        assertEquals(listOf("+$gift"), run.visibleTexts(activity))
        click(R.id.claimButton) // no rewarded video loads here
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("The video is not available right now. Please try again later.", dialog.findViewById<TextView>(android.R.id.message)!!.text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        component.preferences.setDarkThemeEnabled(true) // the unlocked-premium flag: the box opens without a video
        click(R.id.claimButton)
        component.preferences.setDarkThemeEnabled(false)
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
        assertTrue(activity.findViewById<View>(R.id.shimmerPriceInfo).isShown) // the store here knows no price
        assertEquals(listOf("Terms of Use & Privacy Policy"), run.topTexts(activity))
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
