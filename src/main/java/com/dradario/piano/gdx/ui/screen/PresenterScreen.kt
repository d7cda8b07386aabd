/*
 * A base for scene2d stage screens that are driven by a presenter. When setupStage runs, the
 * screen attaches itself to the presenter as its view. Pause or dispose detach it once, and
 * presenterAttached records whether that is still to do. The screen is also a coroutine scope on
 * the given dispatcher, the main-thread one by default, whose job lives from construction until
 * the end of dispose. After dispose sets the atomic disposed flag, render does nothing, and in
 * debug config a stage label shows the frame rate each frame.
 */
package com.dradario.piano.gdx.ui.screen

import app.ui3.addActors
import app.base.BaseGdxGame
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.utils.viewport.Viewport
import app.common.JobScope
import app.scene.scaleFontToFit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import ui.label.ShadowLabel
import localization.ScreenRouter
import app.mvp2.FullView
import app.mvp2.ViewPresenter
import app.mvp2.ViewReadyListener
import app.screen.StageScreen
import app.di.services.MainThreadDispatcher
import app.valtator.GameProgress
import java.util.concurrent.atomic.AtomicBoolean

abstract class PresenterScreen<
        ViewPortT : Viewport,
        ViewT : FullView,
        PresenterT : ViewPresenter<in ViewT>>(
    game: BaseGdxGame,
    viewport: ViewPortT,
    @JvmField protected val controller: ScreenRouter,
    @JvmField protected val presenter: PresenterT,
    private val lifecycleDelegate: ViewReadyListener,
    coroutineDispatcher: CoroutineDispatcher = MainThreadDispatcher
) : StageScreen<BaseGdxGame, ViewPortT>(game, viewport), FullView, CoroutineScope, ViewReadyListener {

    /**
     * The safe-call chain makes this a no-op while the stage or its root is null.
     */
    protected fun addToRoot(actor: Actor) {
        stage?.root?.addActor(actor)
    }

    protected fun addAllToRoot(vararg actors: Actor?) {
        stage?.root.addActors(*actors)
    }

    /**
     * The scope's context is the dispatcher itself, and jobScope is built on that same context.
     */
    override val coroutineContext: CoroutineDispatcher = coroutineDispatcher

    private val jobScope = JobScope(coroutineContext)

    /**
     * The job is created here and cancelled only at the end of dispose, so it spans the screen's
     * whole life.
     */
    init {
        jobScope.createJob()
    }

    private var fpsLabel: ShadowLabel? = null
    private var presenterAttached = false
    /**
     * It is atomic so that the write in dispose is seen by the check at the top of render.
     */
    private val disposed = AtomicBoolean(false)

    /**
     * This runs only in debug config. Any earlier label is removed first, so repeated calls leave
     * a single label. The label starts empty at x equal to the left gutter width and y = 600, and
     * render fills in the frames per second.
     */
    protected fun updateStarsLabel(progress: GameProgress) {
        if (game.config.isDebug()) {
            fpsLabel?.remove()
            fpsLabel = ShadowLabel(
                "",
                ShadowLabel.ShadowLabelStyle(progress.get(), Color.GREEN)
            )
                .apply {
                    setPosition(viewport.leftGutterWidth.toFloat(), 600f)
                    touchable = Touchable.disabled
                    scaleFontToFit(30, progress.getFontParameter().size)
                }
            stage.addActor(fpsLabel)
        }
    }

    /**
     * The order matters: the flag is set first so render stops, the presenter is detached before
     * the stage is disposed, and the job is cancelled last.
     */
    override fun dispose() {
        disposed.set(true)
        if (presenterAttached) {
            presenter.detachView()
            presenterAttached = false
        }
        super.dispose()
        jobScope.cancelJob()
    }

    /**
     * Clearing presenterAttached keeps dispose from detaching a second time; attaching happens
     * only in setupStage.
     */
    override fun pause() {
        super.pause()
        if (presenterAttached) {
            presenter.detachView()
            presenterAttached = false
        }
    }

    /**
     * The FPS text is set after the stage has drawn, so it takes effect on the next frame.
     */
    override fun render(delta: Float) {
        if (disposed.get()) return
        try {
            super.render(delta)
            fpsLabel?.setText(Gdx.graphics.framesPerSecond.toString())
        } catch (e: IllegalStateException) {
            // IllegalStateException while rendering is logged and the frame is skipped
            Gdx.app.error("PresenterScreen", "Stage rendering failed", e)
        }
    }

    /**
     * The flag marks that pause or dispose must detach the presenter.
     */
    override fun setupStage(stage: Stage) {
        presenter.attachView(this as ViewT)
        presenterAttached = true
    }

    override fun showContent() {
        lifecycleDelegate.showContent()
    }

    protected companion object

}
