package start

import android.os.Bundle
import android.view.View
import app.di.AppComponent
import com.dradario.AndroidApplication
import com.dradario.piano.games.music.keyboard.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The start's routes, through the program's own component and navigator. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private fun component() = (RuntimeEnvironment.getApplication() as AndroidApplication).appComponent as AppComponent

    @Test
    fun firstRunGoesFromTheSplashToTheFirstOnboarding() {
        val run = StartRun()
        run.launch()
        assertEquals(listOf("InjectableFragment", "OnBoardingFancyVideoFragment"), run.createdNames())
    }

    @Test
    @Config(shadows = [ShadowAndroidGraphics::class], instrumentedPackages = ["com.badlogic.gdx.backends.android"]) // the tutorial's game
    fun aFirstRunPressedThroughTheOnboardingLeavesIt() {
        val run = StartRun()
        val activity = run.launch().get()
        val arrow = activity.findViewById<View>(R.id.imageArrow)
        // The action button turns the pages; on the last one the close arrow shows after the trial delay.
        repeat(5) { if (!arrow.isShown) run.press(activity.findViewById(R.id.actionButton)) }
        run.press(arrow)
        // A first run goes on to the tutorial's song.
        assertEquals("ResultDialogFragment", activity.supportFragmentManager.fragments.last().javaClass.simpleName)
    }

    private fun onboardingAndTutorialDone() {
        component().preferences.setPushRegistered(true)
        component().preferences.setMetronomeEnabled(true)
    }

    @Test
    fun withOnboardingAndTutorialDoneTheLaunchOpensTheSongListThenTheDailyGift() {
        onboardingAndTutorialDone()
        val run = StartRun()
        run.launch()
        assertEquals(listOf("InjectableFragment", "SelrovexFragment", "IxreRioFragment"), run.createdNames())
    }

    @Test
    fun onTheSessionTheConfigNamesTheLaunchEndsWithTheSpecialOffer() {
        onboardingAndTutorialDone()
        // The bundled config shows the on-launch offer in the second session.
        component().userSessionManager.startSession()
        val run = StartRun()
        run.launch()
        assertEquals(listOf("InjectableFragment", "SelrovexFragment", "IxreRioFragment", "SpecialOfferFragment"), run.createdNames())
    }

    @Test
    fun afterProcessDeathTheRestoreSplashBringsBackTheScreen() {
        val run = StartRun()
        val first = run.launch()
        val saved = Bundle()
        first.saveInstanceState(saved).pause().stop().destroy()
        run.created.clear()
        val restored = run.launch(saved)
        // The saved screens come back, the restore splash runs over them and leaves once the config is ready.
        val names = run.createdNames()
        assertEquals(setOf("InjectableFragment", "OnBoardingFancyVideoFragment"), names.dropLast(1).toSet())
        assertEquals("InjectedFragment", names.last())
        assertEquals("OnBoardingFancyVideoFragment", restored.get().supportFragmentManager.fragments.last().javaClass.simpleName)
    }
}
