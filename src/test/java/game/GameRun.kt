package game

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.keyboard.BaseKeyboard
import app.ui.keyboard.KeyView
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.backends.android.AndroidGraphics
import com.badlogic.gdx.backends.android.surfaceview.GLSurfaceView20
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.dradario.piano.games.music.keyboard.R
import game.dialog.GameDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper
import start.StandInGL
import start.StartRun
import java.util.Queue
import java.util.concurrent.TimeUnit
import javax.microedition.khronos.opengles.GL10

/**
 * A song played in the libGDX game screen, for tests. The test draws the frames itself (the
 * stand-in GL has no GL thread), moving the clock on 16 ms before each. The test class needs
 * `@Config(shadows = [ShadowAndroidGraphics::class], instrumentedPackages = ["com.badlogic.gdx.backends.android"])`.
 */
class Game(val run: StartRun, val fragment: GameDialogFragment) {
    private val gl = StandInGL.create() as GL10
    private val graphics = Gdx.graphics as AndroidGraphics

    init {
        graphics.onSurfaceChanged(gl, 1920, 1080)
    }

    fun frames(count: Int) = repeat(count) {
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        Thread.sleep(2) // the sequencer's thread
        graphics.onDrawFrame(gl)
    }

    val scene: Any get() = field(fragment, "screen")!!
    val stage: Stage get() = field(scene, "stage") as Stage
    val board: Any? get() = field(field(fragment, "presenter"), "midiPlayer")
    val waitingTiles: Queue<*> get() = checkNotNull(field(board, "waitingTiles")) { "no board: the song did not load" } as Queue<*>
    val score: String get() = field(field(field(scene, "scorePanel"), "scoreLabel"), "text").toString()
    val lifeIcon: Any? get() = (field(scene, "lifeIcon") as Image).drawable

    /** Touches the keyboard key of the first tile waiting on the board, as a finger would. */
    fun tapTheNextTile() {
        val note = (field(waitingTiles.peek(), "pianoKey") as KeyView).keyNote
        tap((field(scene, "keyboardLayer") as BaseKeyboard).keys.first { it.keyNote == note })
    }

    /** Touches the middle of a scene's actor, as a finger would. */
    fun tap(actor: Actor) {
        val point = actor.localToStageCoordinates(Vector2(actor.width / 2, actor.height / 2))
        stage.stageToScreenCoordinates(point)
        Gdx.input.inputProcessor.touchDown(point.x.toInt(), point.y.toInt(), 0, 0)
        frames(1)
        Gdx.input.inputProcessor.touchUp(point.x.toInt(), point.y.toInt(), 0, 0)
        frames(1)
    }

    /** Taps every tile as it comes until the game screen gives way to the next screen; returns the last score shown. */
    fun playToTheEnd(): String {
        val fragments = fragment.parentFragmentManager
        var lastScore = score
        repeat(30000) {
            if (fragments.fragments.lastOrNull() !== fragment) return lastScore
            lastScore = score
            val tiles = field(board, "waitingTiles") as Queue<*>?
            if (tiles != null && tiles.isNotEmpty()) tapTheNextTile() else frames(1)
        }
        error("the song did not end")
    }

    companion object {
        fun field(owner: Any?, name: String): Any? {
            var type: Class<*>? = owner?.javaClass
            while (type != null) {
                type.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; return it.get(owner) }
                type = type.superclass
            }
            return null
        }

        /** A returning user plays Ode to Joy from the song list until its first tiles fall. */
        fun startOdeToJoy(): Game {
            val run = StartRun()
            val activity = run.songList()
            val songs = activity.findViewById<RecyclerView>(R.id.songsRecyclerView)
            run.press((0 until songs.childCount).map { songs.getChildAt(it) }
                .first { row -> row.findViewById<TextView?>(R.id.songName)?.text == "Ode to Joy" }
                .findViewById<View>(R.id.btn))
            // The row opens the instrument picker; picking the free Grand Piano opens the game.
            assertEquals("InstrumentListFragment", activity.supportFragmentManager.fragments.last().javaClass.simpleName)
            run.click(activity, "Grand Piano")
            val fragment = activity.supportFragmentManager.fragments.last() as GameDialogFragment
            val container = activity.findViewById<ViewGroup>(R.id.gameContainer)
            assertTrue(container.getChildAt(0) is GLSurfaceView20)
            val game = Game(run, fragment)
            // The "get ready" banner takes 2.5 s, then the song plays and its tiles fall.
            game.frames(200)
            return game
        }
    }
}
