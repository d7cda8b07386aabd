package game

import android.view.View
import com.dradario.piano.games.music.keyboard.R
import contentserver.ContentServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.ShadowAndroidGraphics
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAndroidGraphics::class], instrumentedPackages = ["com.badlogic.gdx.backends.android"])
class ResultVariantsTest {

    private fun withConfig(features: String, body: () -> Unit) {
        val config = File("src/main/assets/data/promos/en.json").readText()
            .replaceFirst("\"features\": {", "\"features\": {\n    $features,")
        val server = ContentServer().start()
        server.createContext("/promos") { config.toByteArray() }
        try { body() } finally { server.stop() }
    }

    @Test
    fun saveProgress() = withConfig("\"unlock_song\": { \"is_enabled\": true, \"show_save_progress_dialog\": true }") {
        val game = Game.startOdeToJoy()
        game.playToTheEnd()
        game.run.settle(5)
        val activity = game.fragment.requireActivity()
        println("SCREENS1 " + activity.supportFragmentManager.fragments.map { it.javaClass.simpleName })
        activity.findViewById<View>(R.id.buttonSelrovex).performClick()
        game.run.settle(3)
        println("SCREENS2 " + activity.supportFragmentManager.fragments.map { it.javaClass.simpleName })
        println("TEXTS " + game.run.visibleTexts(activity))
    }

    @Test
    fun split() = withConfig("\"complete_split_popup\": { \"is_enabled\": true, \"start_level\": 0, \"repeat_every_n_level\": 1 }") {
        val game = Game.startOdeToJoy()
        game.playToTheEnd()
        game.run.settle(5)
        val activity = game.fragment.requireActivity()
        println("SCREENS1 " + activity.supportFragmentManager.fragments.map { it.javaClass.simpleName })
        println("TEXTS " + game.run.visibleTexts(activity))
        println("TOP " + game.run.topTexts(activity))
        activity.findViewById<View>(R.id.btnUnlock).performClick()
        game.run.settle(3)
        println("SCREENS2 " + activity.supportFragmentManager.fragments.map { it.javaClass.simpleName })
        activity.findViewById<View>(R.id.btnPlay).performClick()
        game.run.settle(3)
        println("SCREENS3 " + activity.supportFragmentManager.fragments.map { it.javaClass.simpleName })
        println("DIALOG " + org.robolectric.shadows.ShadowDialog.getLatestDialog())
        activity.onBackPressed()
        game.run.settle(3)
        println("SCREENS4 " + activity.supportFragmentManager.fragments.map { it.javaClass.simpleName })
    }
}
