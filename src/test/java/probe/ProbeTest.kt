package probe

import app.di.AppComponent
import com.dradario.AndroidApplication
import com.dradario.piano.GoogleActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

// A probe: starts the program as a user does and prints the fragments it reached.
@RunWith(RobolectricTestRunner::class)
class ProbeTest {
    @Test
    fun start() {
        ShadowLog.stream = System.out
        val app = RuntimeEnvironment.getApplication() as AndroidApplication
        val component = app.appComponent as AppComponent
        // Device hosts start androidx.startup's provider before the app; Robolectric does not.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java)
        // For the song-list route (onboarding shown, tutorial song opened), uncomment:
        component.preferences.setPushRegistered(true); component.preferences.setMetronomeEnabled(true)
        val controller = Robolectric.buildActivity(GoogleActivity::class.java).setup()
        repeat(30) { ShadowLooper.idleMainLooper(); Thread.sleep(100) }
        println("PROBE FRAGMENTS " + controller.get().supportFragmentManager.fragments)
        val f = controller.get().supportFragmentManager.fragments.firstOrNull()
        val v = f?.view
        if (v != null) {
            val R = com.dradario.piano.games.music.keyboard.R.id::class.java
            val tabs = v.findViewById<com.google.android.material.tabs.TabLayout>(com.dradario.piano.games.music.keyboard.R.id.tabLayout)
            println("PROBE TABS " + tabs?.tabCount + " " + (0 until (tabs?.tabCount ?: 0)).map { (tabs!!.getTabAt(it)?.customView?.findViewById<android.widget.TextView>(com.dradario.piano.games.music.keyboard.R.id.name))?.text })
            val rv = v.findViewById<androidx.recyclerview.widget.RecyclerView>(com.dradario.piano.games.music.keyboard.R.id.songsRecyclerView)
            println("PROBE ROWS " + rv?.adapter?.itemCount + " children " + rv?.childCount)
            rv?.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY)); rv?.layout(0, 0, 480, 800)
            for (i in 0 until (rv?.childCount ?: 0)) { val c = rv!!.getChildAt(i); println("PROBE ROW " + i + " " + c.javaClass.simpleName + " " + dump(c)) }
            val drawer = v.findViewById<androidx.recyclerview.widget.RecyclerView>(com.dradario.piano.games.music.keyboard.R.id.drawerMenuItemsRecyclerView)
            println("PROBE DRAWER " + drawer?.adapter?.itemCount)
        }
    }

    private fun dump(v: android.view.View): String = when (v) {
        is android.widget.TextView -> "'" + v.text + "'"
        is android.view.ViewGroup -> (0 until v.childCount).map { dump(v.getChildAt(it)) }.filter { it.isNotEmpty() }.joinToString(",", "[", "]")
        else -> ""
    }
}
