package probe

import app.di.AppComponent
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.backends.android.AndroidGraphics
import com.dradario.AndroidApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import start.ShadowAndroidGraphics
import start.StandInGL
import start.StartRun
import java.util.concurrent.TimeUnit
import javax.microedition.khronos.opengles.GL10

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAndroidGraphics::class], instrumentedPackages = ["com.badlogic.gdx.backends.android"])
class ProbeTest {
    fun field(owner: Any?, name: String): Any? {
        var type: Class<*>? = owner?.javaClass
        while (type != null) {
            type.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; return it.get(owner) }
            type = type.superclass
        }
        return null
    }

    @Test
    fun start() {
        ShadowLog.stream = System.out
        val component = (RuntimeEnvironment.getApplication() as AndroidApplication).appComponent as AppComponent
        component.preferences.setPushRegistered(true)
        val run = StartRun()
        val activity = run.launch().get()
        run.settle(3)
        println("PROBE SCREENS " + run.createdNames())
        fun fragment() = activity.supportFragmentManager.fragments.last()
        println("PROBE LAST " + fragment().javaClass.name)
        val gl = StandInGL.create() as GL10
        val graphics = Gdx.graphics as AndroidGraphics
        graphics.onSurfaceChanged(gl, 1920, 1080)
        fun frames(n: Int) = repeat(n) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            Thread.sleep(2)
            graphics.onDrawFrame(gl)
        }
        fun dump(tag: String) {
            val scene = field(fragment(), "screen")
            val label = field(scene, "tutorialLabel")
            val board = field(field(fragment(), "presenter"), "midiPlayer")
            println("PROBE $tag label=${field(label, "text")} a=${(label as? com.badlogic.gdx.scenes.scene2d.Actor)?.color?.a} onStage=${(label as? com.badlogic.gdx.scenes.scene2d.Actor)?.stage != null} waiting=${(field(board, "waitingTiles") as? java.util.Queue<*>)?.size} paused=${field(board, "paused")} state=${(field(field(fragment(), "presenter"), "stateSubject") as? kotlinx.coroutines.channels.ConflatedBroadcastChannel<*>)?.value} score=${field(field(board,"scoreTracker"),"eventCount")} kb=${(field(scene, "keyboardLayer") as? com.badlogic.gdx.scenes.scene2d.Actor)?.touchable} last=${activity.supportFragmentManager.fragments.last().javaClass.simpleName}")
        }
        fun tap() {
            val scene = field(fragment(), "screen")
            val stage = field(scene, "stage") as com.badlogic.gdx.scenes.scene2d.Stage
            val board = field(field(fragment(), "presenter"), "midiPlayer")
            val note = (field((field(board, "waitingTiles") as java.util.Queue<*>).peek(), "pianoKey") as app.ui.keyboard.KeyView).keyNote
            val keyboard = field(scene, "keyboardLayer") as app.ui.keyboard.BaseKeyboard
            val key = keyboard.keys.first { it.keyNote == note }
            val point = key.localToStageCoordinates(com.badlogic.gdx.math.Vector2(key.width / 2, key.height / 2))
            stage.stageToScreenCoordinates(point)
            Gdx.input.inputProcessor.touchDown(point.x.toInt(), point.y.toInt(), 0, 0)
            frames(1)
            Gdx.input.inputProcessor.touchUp(point.x.toInt(), point.y.toInt(), 0, 0)
            frames(1)
        }
        frames(200); dump("start")
        tap(); frames(20); dump("tap1")
        activity.onBackPressed(); frames(30)
        println("PROBE after back " + activity.supportFragmentManager.fragments.map { it.javaClass.simpleName })
        dump("back")
        val top = activity.supportFragmentManager.fragments.last()
        println("PROBE top view texts " + run.visibleTexts(activity))
        for (i in 2..12) {
            if (activity.supportFragmentManager.fragments.last().javaClass.simpleName == "PauseFragment") {
                activity.findViewById<android.view.View>(com.dradario.piano.games.music.keyboard.R.id.resumeButton).performClick(); frames(200)
            }
            dump("resumed$i")
            try { tap() } catch (e: Exception) { println("PROBE tap failed $e") }
            frames(60); dump("tap$i")
            if (field(field(field(fragment(), "screen"), "keyboardLayer"), "touchable").toString() == "disabled") { activity.onBackPressed(); frames(30) }
        }
        frames(600); dump("end")
        println("PROBE end screens " + activity.supportFragmentManager.fragments.map { it.javaClass.simpleName })
    }
}
