package pausescreen

import analytics3.FlowEvent
import app.gameflow2.GameFlowResult
import app.navigation.ReturnResultUseCase
import app.retention.RetentionView
import app.screen.data.PauseScreenData

/**
 * The pause screen with the extra song-list button: that button leaves the game for the song list,
 * opened from the pause screen.
 */
class RetentionPauseScreenPresenter internal constructor(
    screenData: PauseScreenData,
    returnResultUseCase: ReturnResultUseCase
) : PauseScreenPresenter(screenData, returnResultUseCase), RetentionView {

    override fun onPauseClick() {
        closeWith(GameFlowResult(FlowEvent.PAUSE_SCREEN))
    }
}
