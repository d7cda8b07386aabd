package game

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.ui.keyboard.BaseKeyboard
import app.ui.keyboard.KeyView
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.backends.android.AndroidGraphics
import com.badlogic.gdx.backends.android.surfaceview.GLSurfaceView20
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.dradario.AndroidApplication
import com.dradario.piano.games.music.keyboard.R
import game.dialog.GameDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import start.ShadowAndroidGraphics
import start.StandInGL
import start.StartRun
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.Queue
import java.util.concurrent.TimeUnit
import javax.microedition.khronos.opengles.GL10

/**
 * The libGDX game started from the song list: the game screen, its board's tiles, a tap on a tile
 * and a missed tile. The test draws the frames itself (the stand-in GL has no GL thread), moving
 * the clock on 16 ms before each.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAndroidGraphics::class], instrumentedPackages = ["com.badlogic.gdx.backends.android"])
class GameTest {

    private val component get() = (RuntimeEnvironment.getApplication() as AndroidApplication).appComponent as AppComponent

    private class Game(val run: StartRun, val fragment: GameDialogFragment) {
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
            val keyboard = field(scene, "keyboardLayer") as BaseKeyboard
            tap(keyboard.keys.first { it.keyNote == note })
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

        companion object {
            fun field(owner: Any?, name: String): Any? {
                var type: Class<*>? = owner?.javaClass
                while (type != null) {
                    type.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; return it.get(owner) }
                    type = type.superclass
                }
                return null
            }
        }
    }

    /** A returning user plays Ode to Joy from the song list until its first tiles fall. */
    private fun startOdeToJoy(): Game {
        component.preferences.setPushRegistered(true)
        component.preferences.setMetronomeEnabled(true)
        val run = StartRun()
        val activity = run.launch().get()
        activity.onBackPressed() // leaves the daily gift unclaimed
        run.settle(3)
        val songs = activity.findViewById<RecyclerView>(R.id.songsRecyclerView)
        (0 until songs.childCount).map { songs.getChildAt(it) }
            .first { row -> row.findViewById<TextView?>(R.id.songName)?.text == "Ode to Joy" }
            .findViewById<View>(R.id.btn).performClick()
        run.settle(3)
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

    @Test
    fun aSongStartedFromTheSongListFillsTheBoardWithTilesAndAMissedTileCostsALife() {
        val game = startOdeToJoy()
        assertTrue("tiles on the board", game.waitingTiles.isNotEmpty())
        val fullLives = game.lifeIcon
        game.frames(100)
        assertNotEquals("the life icon after a missed tile", fullLives, game.lifeIcon)
    }

    @Test
    fun aTapOnTheNextTileScores() {
        val game = startOdeToJoy()
        assertEquals("0", game.score)
        game.tapTheNextTile()
        assertNotEquals("0", game.score)
    }

    @Test
    fun afterAMistakeTheSkipLevelButtonOffersTheRewardedVideo() {
        val game = startOdeToJoy()
        game.frames(100) // a missed tile
        game.tap(Game.field(game.scene, "continueButton") as Actor)
        game.run.settle(1)
        assertEquals("OverlayFragment", game.fragment.parentFragmentManager.fragments.last().javaClass.simpleName)
    }

    @Test
    fun pauseOpensThePauseScreenAndResumeGoesBackToTheGame() {
        val game = startOdeToJoy()
        game.tap(Game.field(game.scene, "pauseButton") as Actor)
        game.run.settle(1)
        val screens = game.fragment.parentFragmentManager
        assertEquals("SelrovexPauseFragment", screens.fragments.last().javaClass.simpleName)
        game.fragment.requireActivity().findViewById<View>(R.id.resumeButton).performClick()
        game.run.settle(1)
        assertEquals("GameDialogFragment", screens.fragments.last().javaClass.simpleName)
        // The game goes on where it was, after the "get ready" countdown.
        game.frames(200)
        val score = game.score
        game.tapTheNextTile()
        assertNotEquals(score, game.score)
    }

    @Test
    fun losingTheLastLifeOpensTheFailScreen() {
        // The remote config (promo_config_url, on this machine) gives the game one life.
        val config = File("src/main/assets/data/promos/en.json").readText()
            .replaceFirst("\"features\": {", "\"features\": {\n    \"game\": { \"max_lives_count\": 1 },")
        val server = HttpServer.create(InetSocketAddress("localhost", 8080), 0)
        server.createContext("/promos") { exchange ->
            exchange.sendResponseHeaders(200, 0)
            exchange.responseBody.use { it.write(config.toByteArray()) }
        }
        server.start()
        try {
            val game = startOdeToJoy()
            game.frames(100) // a missed tile
            assertEquals("SpinnerChoiceFragment", game.fragment.parentFragmentManager.fragments.last().javaClass.simpleName)
        } finally {
            server.stop(0)
        }
    }
}
