/*
 * Base presenter that binds a SongPlayer to a player view. The processor is initialised when the
 * view attaches. It is stopped, with the view told so, before detaching. hideControls reports
 * paused and then stopped to the view after a short delay.
 */
package audio3

import app.mvp2.BasePresenter
import app.presenter2.PresenterDelegate
import app.service.SongPlayer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class AudioViewPresenter<AudioProcessorT, ViewT : PlayerCallbacks<AudioProcessorT>>(
    protected val audioProcessor: AudioProcessorT,
    callsViewReady: Boolean,
    presenterDelegates: List<PresenterDelegate<*, *>>
) : BasePresenter<ViewT>(
    callsViewReady,
    presenterDelegates
), PlayerScreen<ViewT> where AudioProcessorT : SongPlayer {

    override fun onViewAttached() {
        audioProcessor.init()
    }

    override fun showControls() {
        view?.onPlaybackPaused()
    }

    protected open fun disposeProcessor() {
        audioProcessor.dispose()
    }

    override fun detachView() {
        // Stop runs before super.detachView(), so the view still receives
        // onPlaybackStopped.
        audioProcessor.stop()
        view?.onPlaybackStopped()

        super.detachView()
    }

    override fun hideControls() {
        // The view is read again after the 250 ms delay, so the null-safe calls do nothing if no
        // view is set by then.
        launch {
            delay(HIDE_DELAY_MS)
            view?.onPlaybackPaused()
            view?.onPlaybackStopped()
        }
    }

    private companion object {
        private const val HIDE_DELAY_MS = 250L
    }
}
