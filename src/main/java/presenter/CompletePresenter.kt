package presenter

import app.mvp2.Presenter

/**
 * The song-complete screen's presenter: the next button and the end of the progress animation.
 */
interface CompletePresenter<V : CompleteView> : Presenter<V> {

    fun onNextClicked()

    fun onProgressAnimationEnd()

    fun onStarsAnimationFinished()
}
