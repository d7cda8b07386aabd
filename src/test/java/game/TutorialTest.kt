package game

import app.di.AppComponent
import app.ui.keyboard.BaseKeyboard
import app.ui.keyboard.KeyView
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.backends.android.AndroidGraphics
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.dradario.AndroidApplication
import game.dialog.ResultDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import start.ShadowAndroidGraphics
import start.StandInGL
import start.StartRun
import java.util.Queue
import java.util.concurrent.TimeUnit
import javax.microedition.khronos.opengles.GL10

/**
 * The tutorial song, reached as a user reaches it: onboarding done, the tutorial not yet played, so
 * the launch opens the tutorial. The test draws the frames itself, as GameTest does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAndroidGraphics::class], instrumentedPackages = ["com.badlogic.gdx.backends.android"])
class TutorialTest {

    private val component get() = (RuntimeEnvironment.getApplication() as AndroidApplication).appComponent as AppComponent
    private val gl = StandInGL.create() as GL10

    private fun frames(count: Int) = repeat(count) {
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        Thread.sleep(2) // the sequencer's thread
        (Gdx.graphics as AndroidGraphics).onDrawFrame(gl)
    }

    private fun field(owner: Any?, name: String): Any? {
        var type: Class<*>? = owner?.javaClass
        while (type != null) {
            type.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; return it.get(owner) }
            type = type.superclass
        }
        return null
    }

    /** Onboarding done, the tutorial not yet: the launch opens the tutorial song, whose first tile falls. */
    private fun startTheTutorial(): Pair<StartRun, ResultDialogFragment> {
        component.preferences.setPushRegistered(true)
        val run = StartRun()
        val fragment = run.launch().get().supportFragmentManager.fragments.last() as ResultDialogFragment
        (Gdx.graphics as AndroidGraphics).onSurfaceChanged(gl, 1920, 1080)
        frames(200)
        return run to fragment
    }

    /** Touches the keyboard key of the first tile waiting on the board, as a finger would. */
    private fun tapTheNextTile(fragment: ResultDialogFragment) {
        val scene = field(fragment, "screen")
        val tile = (field(field(field(fragment, "presenter"), "midiPlayer"), "waitingTiles") as Queue<*>).peek()
        val note = (field(tile, "pianoKey") as KeyView).keyNote
        val key = (field(scene, "keyboardLayer") as BaseKeyboard).keys.first { it.keyNote == note }
        val point = key.localToStageCoordinates(Vector2(key.width / 2, key.height / 2))
        (field(scene, "stage") as Stage).stageToScreenCoordinates(point)
        Gdx.input.inputProcessor.touchDown(point.x.toInt(), point.y.toInt(), 0, 0)
        frames(1)
        Gdx.input.inputProcessor.touchUp(point.x.toInt(), point.y.toInt(), 0, 0)
        frames(1)
    }

    @Test
    fun theTutorialRunsItsHintsThroughToTheLastAndItsEndOpensCompleteTrophy() {
        val (run, fragment) = startTheTutorial()
        val fragments = fragment.parentFragmentManager
        val hints = mutableListOf<String>()
        // Each of the first three tiles waits on the hit line for its key; then the song plays on.
        repeat(30000) {
            if (fragments.fragments.last() !== fragment) return@repeat
            (field(field(fragment, "screen"), "tutorialLabel") as Label?)?.text?.toString()
                ?.takeIf { it != hints.lastOrNull() }?.let { hints += it }
            val tiles = field(field(field(fragment, "presenter"), "midiPlayer"), "waitingTiles") as Queue<*>?
            if (tiles != null && tiles.isNotEmpty()) tapTheNextTile(fragment) else frames(1)
        }
        assertEquals(listOf("Let's start!", "Tap the first tile", "Tap the last tile", "Last one!"), hints)
        assertEquals("app.screens.SongPreviewFragment", fragments.fragments.last().javaClass.name)
        // The config names no trophy song here, so the trophy screen offers the next playable song.
        run.settle(2)
        assertEquals(listOf("Ode to Joy", "Ludwig van Beethoven"), run.topTexts(fragment.requireActivity()))
    }

    @Test
    fun backInTheTutorialOpensItsPauseWithTheTutorialSong() {
        val (run, fragment) = startTheTutorial()
        val activity = fragment.requireActivity()
        activity.onBackPressed()
        frames(30)
        assertEquals("PauseFragment", activity.supportFragmentManager.fragments.last().javaClass.simpleName)
        assertEquals(listOf("Twinkle Twinkle Little Star", "Traditional", "Resume"), run.visibleTexts(activity))
    }
}
