package game

import analytics.events4.AnalyticsEvent
import android.view.View
import app.di.ActivityComponent
import app.di.AppComponent
import app.either.Either
import app.navigation2.Screen
import app.screen.data3.SerializableSongModel
import app.song.Song
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.dradario.AndroidApplication
import com.dradario.piano.BaseActivity
import com.dradario.piano.GoogleActivity
import com.dradario.piano.android.navigator.CommonScreenNavigator
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import start.StartRun
import unlock.ResultBase

/**
 * For the screens the game opens over itself, reached on the song list as the game reaches them:
 * pushed on the activity's navigator with the screen data the game gives, their results recorded.
 */
abstract class PushedScreenTest {

    protected val component get() = (RuntimeEnvironment.getApplication() as AndroidApplication).appComponent as AppComponent

    protected lateinit var run: StartRun
    protected lateinit var activity: GoogleActivity
    protected lateinit var navigator: CommonScreenNavigator
    /** The results the screens hand the navigator for the screen below them. */
    protected val results = mutableListOf<ResultBase>()

    protected fun songList() {
        run = StartRun()
        activity = run.songList()
        navigator = ((activity as BaseActivity<*>).activitySubComponent as ActivityComponent).screenNavigator
        CommonScreenNavigator::class.java.getDeclaredField("screenResults").apply { isAccessible = true }
            .set(navigator, object : ArrayList<ResultBase>() {
                override fun add(element: ResultBase): Boolean = super.add(element).also { results += element }
            })
    }

    protected fun odeToJoy() = (runBlocking { component.songRepository.getSong(1) } as Either.Right).value as Song

    protected fun push(type: AnalyticsEvent, data: SerializableSongModel?, seconds: Int = 3) {
        androidx.media.a_2.e().launch { navigator.navigateTo(Screen(type, data)) }
        run.settle(seconds)
    }

    protected fun click(id: Int) {
        run.press(activity.findViewById<View>(id))
    }

    protected fun topScreen() = activity.supportFragmentManager.fragments.last { it !is SupportRequestManagerFragment }.javaClass.simpleName
}
