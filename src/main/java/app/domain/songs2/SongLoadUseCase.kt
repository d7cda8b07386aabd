/*
 * Loads the song behind a song award screen. The shared award presenter base takes the screen
 * data, navigation, game-start, analytics and playback collaborators, while this subclass only
 * fetches the award's song by id through PrepareLorveZa and hands the result back as award data.
 */
package app.domain.songs2

import app.analytics.usecase.SendAnalyticsUseCase
import app.drasafen.PlayDrasaFenUseCase
import app.either.Either
import app.flow.pipeline.map
import app.gameflow.StartGameInteractor
import app.mvp3.BaseContentAwardPresenter
import app.mvp3.BaseView
import app.navigation.ReturnResultAction
import app.reward.model.SongAward
import app.screen.data.AwardScreenData
import app.lorveza.PrepareLorveZa
import app.songs2.SongData
import app.song.Song
import com.dradario.piano.domain.exception.Failure

class SongLoadUseCase(
    screenData: AwardScreenData<SongAward>,
    popScreenAsync: ReturnResultAction,
    startGameFlowUseCase: StartGameInteractor,
    analytics: SendAnalyticsUseCase,
    playDrasaFenAsync: PlayDrasaFenUseCase,
    private val songRepository: PrepareLorveZa
) : BaseContentAwardPresenter<BaseView, SongAward, Song>(
    screenData,
    popScreenAsync,
    startGameFlowUseCase,
    analytics,
    playDrasaFenAsync,
    emptyList()
) {

    override suspend fun loadAward(): Either<Failure, BaseContentAwardPresenter.AwardData<Song>> {
        // The success value becomes AwardData, which pairs the Song with the full SongData it came
        // from.
        return songRepository.run(PrepareLorveZa.Params.Ordinary(award.songId))
            .map { songData ->
                AwardData(songData.song, songData)
            }
    }
}
