package game

import analytics.events4.AnalyticsEvent
import analytics.events6.GameFailEvent
import analytics3.FlowEvent
import android.view.View
import app.analytics12.Trigger
import app.either.Either
import app.gameflow2.GameFailScreenResult
import app.gameflow2.GameFlowResult
import app.gameflow2.ResumeResult
import app.level.LevelType
import app.songselect.CanResumeSongUseCase
import app.navigation2.Screen
import app.screen.data.GameFailScreenData
import app.screen.data.PauseScreenData
import app.song.Song
import com.dradario.piano.games.music.keyboard.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.ShadowAndroidGraphics

/**
 * The screens the game opens over itself (pause, fail, result), reached on the song list as the
 * game reaches them: pushed on the activity's navigator with the screen data the game gives.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAndroidGraphics::class], instrumentedPackages = ["com.badlogic.gdx.backends.android"]) // the game a resumed song opens
class GameScreensTest : PushedScreenTest() {

    @Test
    fun pauseShowsTheSongAndResumesOrLeavesForTheSongList() {
        songList()
        push(AnalyticsEvent.GamePause, PauseScreenData(Trigger.BUTTON, odeToJoy()))
        assertEquals(listOf("Ode to Joy", "Ludwig van Beethoven", "Resume", "Songs"), run.topTexts(activity))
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
        assertEquals(listOf("0", "Continue"), run.topTexts(activity)) // the countdown has run out: no thanks has gone
        component.preferences.setDarkThemeEnabled(true) // the unlocked-premium flag: continue needs no video
        click(R.id.continueButton)
        component.preferences.setDarkThemeEnabled(false)
        assertEquals(listOf(GameFailScreenResult(1)), results)
        push(AnalyticsEvent.GameFail, failData, 1) // no thanks shows while the countdown runs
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
        setSongFinished(false)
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
