package start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: starts the program as a user does, lets it settle, prints the
 * screens it went through and the texts on the one it reached, and saves a picture of it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreen {
    @Test
    fun start() {
        val run = StartRun()
        val activity = run.launch().get()
        println("Screens: " + run.createdNames())
        println("Visible texts: " + run.visibleTexts(activity))
        val png = File("target/start-screen.png")
        run.savePng(activity, png)
        println("Picture: " + png.absolutePath)
    }
}
