package instruments

import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import com.dradario.AndroidApplication
import com.dradario.piano.GoogleActivity
import com.dradario.piano.games.music.keyboard.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartRun

@RunWith(RobolectricTestRunner::class)
class InstrumentAdsTest {
    private val component get() = (RuntimeEnvironment.getApplication() as AndroidApplication).appComponent as AppComponent
    private fun GoogleActivity.frags() = supportFragmentManager.fragments.map { it.javaClass.simpleName }

    @Test
    fun drawer() {
        val run = StartRun()
        component.preferences.setPushRegistered(true)
        component.preferences.setMetronomeEnabled(true)
        val controller = run.launch()
        val activity = controller.get()
        activity.onBackPressed(); run.settle(3)
        activity.supportFragmentManager.fragments.first().requireView()
            .findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START, false)
        run.settle(1)
        run.click(activity, "Instruments")
        println("DBG1 " + activity.frags() + run.visibleTexts(activity))
        activity.findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(2)
        run.settle(2)
        println("DBG2 " + run.visibleTexts(activity))
        fun dump(v: View, d: Int = 0) { if (v.isShown) { if (v.hasOnClickListeners()) println("DBGC " + v.resources.getResourceEntryName(v.id.takeIf { it > 0 } ?: android.R.id.content) + " " + v.width); if (v is android.view.ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), d + 1) } }
        dump(activity.window.decorView)
        run.press(activity.findViewById(R.id.unlockButton))
        println("DBG6 " + activity.frags() + run.visibleTexts(activity))
        dump(activity.window.decorView)
        controller.pause().stop(); run.settle(1); controller.start().resume(); run.settle(3)
        println("DBG7 " + activity.frags() + run.visibleTexts(activity))
        dump(activity.window.decorView)
    }

    @Test
    fun picker() {
        val run = StartRun()
        val activity = run.songList()
        val songs = activity.findViewById<RecyclerView>(R.id.songsRecyclerView)
        (0 until songs.childCount).map { songs.getChildAt(it) }
            .first { row -> row.findViewById<android.widget.TextView?>(R.id.songName)?.text == "Ode to Joy" }
            .findViewById<View>(R.id.btn).performClick()
        run.settle(3)
        println("DBG3 " + activity.frags() + run.visibleTexts(activity))
        run.click(activity, "Get now")
        println("DBG4 " + activity.frags() + run.visibleTexts(activity))
        println("DBG5 " + component.instrumentRepository)
    }
}
