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
    }
}
