package instruments

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import com.dradario.AndroidApplication
import com.dradario.piano.games.music.keyboard.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartRun

/** The instrument that a rewarded video unlocks (the Harp), on the drawer's instruments screen. */
@RunWith(RobolectricTestRunner::class)
class RewardedInstrumentTest {

    private val component get() = (RuntimeEnvironment.getApplication() as AndroidApplication).appComponent as AppComponent

    @Test
    fun theHarpsVideoUnlocksItAndItCanBeSelected() {
        val run = StartRun()
        component.preferences.setPushRegistered(true) // a returning user, as StartRun.songList()
        component.preferences.setMetronomeEnabled(true)
        val controller = run.launch()
        val activity = controller.get()
        activity.onBackPressed() // the daily gift
        run.settle(3)
        run.openDrawer(activity)
        run.click(activity, "Instruments")
        activity.findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(2) // the Harp
        run.settle(2)
        assertTrue(activity.findViewById<View>(R.id.unlockButton).isShown)
        run.press(activity.findViewById(R.id.unlockButton))
        // The video's own screen covers the app while it plays and gives way when it ends.
        controller.pause().stop()
        run.settle(1)
        controller.start().resume()
        run.settle(3)
        // Unlocked now, the Harp offers the select action.
        activity.findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(2)
        run.settle(2)
        assertTrue(activity.findViewById<View>(R.id.selectButton).isShown)
        assertFalse(activity.findViewById<View>(R.id.unlockButton).isShown)
        run.press(activity.findViewById(R.id.selectButton))
        assertEquals(3, component.preferences.getLastScore()) // the selected instrument's id
    }
}
