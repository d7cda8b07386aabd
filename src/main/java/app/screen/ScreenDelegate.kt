/*
 * Holds one libGDX Screen at a time and forwards each lifecycle call to it, doing nothing while
 * none is set. setScreen pauses, hides and disposes the previous screen, then resumes, shows and
 * sizes the new one to the current window.
 */
package app.screen

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Screen

class ScreenDelegate : Screen {
  private var screen: Screen? = null

  fun setScreen(screen: Screen?) {
    if (this.screen != null) {
      this.screen!!.pause()
      this.screen!!.hide()
      this.screen!!.dispose()
    }
    if (screen != null) {
      screen.resume()
      screen.show()
      screen.resize(Gdx.graphics.width, Gdx.graphics.height)
    }
    // Passing the current screen again disposes it before showing it anew.
    this.screen = screen
  }

  override fun dispose() {
    screen?.dispose()
    screen = null
  }

  override fun hide() {
    screen?.hide()
  }

  override fun pause() {
    screen?.pause()
  }

  override fun render(delta: Float) {
    screen?.render(delta)
  }

  override fun resize(width: Int, height: Int) {
    screen?.resize(width, height)
  }

  override fun resume() {
    screen?.resume()
  }

  override fun show() {
    screen?.show()
  }
}
