/*
 * Base for fragments shown over a libGDX game that lives in an activity container. Creating the
 * view makes the game view once per container, adds this fragment's own overlay view and posts the
 * fragment's screen to the game thread. Destroying the view tears down the overlay and hides the
 * container, and pause and resume pause or resume rendering in step with the fragment.
 */
package app.mvp

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseGdxGame
import localization.ScreenRouter
import app.mvp2.FullView
import app.mvp2.ViewPresenter
import app.mvp2.ViewReadyListener
import app.ui.util2.removeFromParent
import app.ui.util2.setGone
import app.ui.util2.setVisible
import com.badlogic.gdx.Screen
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration
import com.badlogic.gdx.backends.android.GdxActivity
import kotlinx.coroutines.launch

abstract class GameFragment<ScreenT : Screen, ViewT : FullView, PresenterT : ViewPresenter<in ViewT>> :
        BaseMvpFragment<ViewT, PresenterT>(), ViewReadyListener {

    protected abstract val gameContainerResId: Int

    protected lateinit var game: BaseGdxGame
    protected lateinit var lokalizeResolver: ScreenRouter

    private var screen: ScreenT? = null
    private var gameView: View? = null
    private var renderingPending = false
    private var paused = false

    private val gameContainer: ViewGroup
        get() = requireActivity().findViewById<View>(gameContainerResId) as ViewGroup

    private val gdxActivity: GdxActivity<*> get() = activity as GdxActivity<*>

    override fun showContent() {
        launch { disposeGameView() }
    }

    /**
     * The visible content lives in the activity's game container, so the fragment has no view of
     * its own.
     */
    protected override fun createView(): View? = null

    protected abstract fun createGameView(): View

    protected abstract fun createScreen(): ScreenT

    protected override fun handleScreenResult(
            requestCode: Int,
            data: Intent?
    ) {
        // This is posted so the presenter handles the result on the game thread.
        gdxActivity.postRunnable {
            super.handleScreenResult(requestCode, data)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Only the first game fragment to use an empty container adds the libGDX view; later ones
        // reuse it.
        if (gameContainer.childCount == 0) {
            gdxActivity.initializeForView(
                    game,
                    AndroidApplicationConfiguration().apply { useImmersiveMode = true }
            )
                    .apply { id = gameContainerResId }
                    .also { gameContainer.addView(it) }
        }

        gameView = createGameView().apply { gameContainer.addView(this) }.also { gameContainer.setVisible() }
        // Screen creation is deferred to the game thread, where createScreen and setScreen run.
        gdxActivity.postRunnable(::startScreen)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        game.events.dispose()
        gameContainer.setGone()
        removeFromParent(gameView)
        gameView = null
        super.onDestroyView()
        clearViewCache()
    }

    private fun disposeGameView() {
        removeFromParent(gameView)
        gameView = null
    }

    override fun onPause() {
        super.onPause()
        paused = true
        // Rendering is paused only if resumeGameRendering actually resumed it; a resume that is
        // still queued is skipped by the paused flag.
        if (renderingPending) {
            renderingPending = false
            gdxActivity.pauseRendering()
        }
    }

    override fun onResume() {
        super.onResume()
        paused = false
        // The resume is queued on the main looper, so rendering resumes after the current
        // lifecycle callback; if onPause comes first, the check in resumeGameRendering drops it.
        Handler().post(::resumeGameRendering)
    }

    private fun resumeGameRendering() {
        if (!paused) {
            renderingPending = true
            gdxActivity.resumeRendering()
        }
    }

    private fun startScreen() {
        screen = createScreen().also { game.events.setScreen(it) }
    }

    override fun clearViewCache() {
        viewCache.clear()
    }
}
