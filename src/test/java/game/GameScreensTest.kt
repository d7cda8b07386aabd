package game

import analytics.events4.AnalyticsEvent
import analytics.events6.GameFailEvent
import analytics3.FlowEvent
import android.view.View
import app.analytics12.Trigger
import app.di.ActivityComponent
import app.di.AppComponent
import app.either.Either
import app.gameflow2.GameFailScreenResult
import app.gameflow2.GameFlowResult
import app.gameflow2.ResumeResult
import app.level.LevelType
import app.songselect.CanResumeSongUseCase
import app.navigation2.Screen
import app.screen.data.GameFailScreenData
import app.screen.data.PauseScreenData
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.ShadowAndroidGraphics
import start.StartRun
import unlock.ResultBase

/**
 * The screens the game opens over itself (pause, fail, result), reached on the song list as the
 * game reaches them: pushed on the activity's navigator with the screen data the game gives.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAndroidGraphics::class], instrumentedPackages = ["com.badlogic.gdx.backends.android"]) // the game a resumed song opens
class GameScreensTest {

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

    private fun push(type: AnalyticsEvent, data: SerializableSongModel) {
        androidx.media.a_2.e().launch { navigator.navigateTo(Screen(type, data)) }
        run.settle(3)
    }

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        run.settle(3)
    }

    private fun topScreen() = activity.supportFragmentManager.fragments.last { it !is SupportRequestManagerFragment }.javaClass.simpleName

    @Test
    fun pauseShowsTheSongAndResumesOrLeavesForTheSongList() {
        songList()
        push(AnalyticsEvent.GamePause, PauseScreenData(Trigger.BUTTON, odeToJoy()))
        assertEquals(listOf("Ode to Joy", "Ludwig van Beethoven"), run.topTexts(activity))
        click(R.id.resumeButton)
        assertTrue(results.single() is ResumeResult)
        push(AnalyticsEvent.GamePause, PauseScreenData(Trigger.BACK_BUTTON, odeToJoy()))
        click(R.id.selrovexButton)
        assertEquals(GameFlowResult(FlowEvent.PAUSE_SCREEN), results.last())
        assertEquals("SelrovexFragment", topScreen())
    }

    @Test
    fun failCountsDownAndContinuesForPremiumOrGivesUp() {
        songList()
        val failData = GameFailScreenData(GameFailEvent.GameFailSource.GAME, 1, "Ode to Joy", "Classical")
        push(AnalyticsEvent.GameFail, failData)
        assertEquals("SpinnerChoiceFragment", topScreen())
        assertEquals(listOf("0"), run.topTexts(activity)) // the countdown has run out
        component.preferences.setDarkThemeEnabled(true) // the unlocked-premium flag: continue needs no video
        click(R.id.continueButton)
        component.preferences.setDarkThemeEnabled(false)
        assertEquals(listOf(GameFailScreenResult(1)), results)
        push(AnalyticsEvent.GameFail, failData)
        click(R.id.noThanksText)
        assertEquals(GameFailScreenResult(3), results.last())
        assertEquals("SelrovexFragment", topScreen())
    }

    @Test
    fun theAdsTimerFailScreenGivesUpOnBack() {
        songList()
        push(AnalyticsEvent.GameFailNew, GameFailScreenData(GameFailEvent.GameFailSource.GAME, 1, "Ode to Joy", "Classical"))
        assertEquals("AdsTimerFragment", topScreen())
        activity.onBackPressed()
        run.settle(3)
        assertEquals(listOf(GameFailScreenResult(2)), results)
        assertEquals("SelrovexFragment", topScreen())
    }

    /** A song whose game was started and not finished, as starting its game stores it (SetSelectedSongUseCase). */
    private fun leaveOdeToJoyUnfinished() = with(component.preferences) {
        setVolume(1)
        setDifficulty(1)
        setTheme("Classical")
        setLevelType(LevelType.ORDINARY)
        setAutoPlay(true)
        setSongStarted(false)
    }

    @Test
    fun anUnfinishedSongIsOfferedToResumeAtLaunchAndContinueOpensItsGame() {
        leaveOdeToJoyUnfinished()
        songList()
        assertEquals("ResumeGameFragment", topScreen())
        click(R.id.confirmButton)
        assertEquals("GameDialogFragment", topScreen())
    }

    @Test
    fun noThanksOnTheResumePromptDropsTheUnfinishedSong() {
        leaveOdeToJoyUnfinished()
        songList()
        assertTrue(activity.findViewById<View>(R.id.confirmButton).isShown) // shown once the song has loaded
        click(R.id.noTanksText)
        assertEquals("SelrovexFragment", topScreen())
        assertEquals(Either.Right(false), CanResumeSongUseCase(component.preferences).execute(Unit))
    }
}
