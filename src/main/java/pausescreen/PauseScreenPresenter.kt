package pausescreen

import app.gameflow2.ResumeResult
import app.mvp2.BasePresenter2
import app.navigation.ReturnResultUseCase
import app.screen.data.PauseScreenData
import kotlinx.coroutines.launch
import unlock.ResultBase

/**
 * Shows the paused song and closes the pause screen; resume and back both return a ResumeResult
 * to the game screen.
 */
open class PauseScreenPresenter internal constructor(
    private val screenData: PauseScreenData,
    private val returnResultUseCase: ReturnResultUseCase
) : BasePresenter2<PauseScreenView>() {

    fun bindView(view: PauseScreenView) {
        attachView(view)
        view.showSongName(screenData.song.title.orEmpty())
        view.showAuthorName(screenData.song.artist)
    }

    fun onResumeClicked() {
        closeWith(ResumeResult())
    }

    override fun onBackPressed() {
        onResumeClicked()
    }

    protected fun closeWith(result: ResultBase) {
        launch { returnResultUseCase.run(ReturnResultUseCase.Input(result)) }
    }
}
