/*
 * Resume-screen presenter that reuses the base song presenter, tagged with the resume game event,
 * and adds two hooks: before exiting it resets the selected song, and a song it receives is shown
 * only when a feature check returns true.
 */
package app.game.resume

import analytics.event2.GameEvent
import app.flow.pipeline.peekSuccess
import app.gameflow.FeatureGameEnabledUseCase
import app.gameflow.StartGameInteractor
import app.navigation.ReturnResultAction
import app.song.presenter.BaseSongPresenter
import app.songs2.SongData
import app.songselect.SelectSongUseCase
import domain.actions.SendPromoEventAction
import inject.presenters.ResetSelectedSong

class ResumePresenter(
    sendPromoEventAction: SendPromoEventAction,
    returnToPreviousScreenAction: ReturnResultAction,
    selectSongUseCase: SelectSongUseCase,
    startGameInteractor: StartGameInteractor,
    private val featureGameEnabledUseCase: FeatureGameEnabledUseCase,
    private val resetSelectedSong: ResetSelectedSong
) : BaseSongPresenter(
    sendPromoEventAction,
    returnToPreviousScreenAction,
    startGameInteractor,
    selectSongUseCase,
    GameEvent.GAME_RESUME
) {

    override fun onBeforeExit() {
        // Runs as the exit hook and passes Unit, since the reset use case takes no input.
        resetSelectedSong.execute(Unit)
    }

    override suspend fun processSong(songData: SongData) {
        // The song is only delivered when the feature game is enabled.
        featureGameEnabledUseCase.run(Unit).peekSuccess {
            if (it) {
                showSong(songData.song)
            }
        }

    }
}
