/*
 * Finishes the tutorial song by running the shared song-finish steps of BaseSongFinishUseCase,
 * then the promo reset action, then setting the tutorial-finished flag. Most collaborators are
 * only handed to the base class; the two stored here run after the base steps.
 */
package app.di.providers

import app.either.Either
import app.preferences.BooleanPreference
import app.feed.IncreaseStarsHolderUseCase
import app.flow.pipeline.successUnit
import app.gamescreen.usecase.CategoryGameScreenUseCase
import app.library.PlaySongUseCase
import app.notification.trigger.Change1DayNotificationAction
import app.songs2.SongData
import app.exit.config.GameResult
import com.dradario.piano.domain.exception.Failure
import domain.actions.ResetResolverAction
import inject.presenters.BaseSongFinishUseCase
import inject.presenters.ResetSelectedSong

class TutorialSongFinishedUseCase(
    private val setTutorialSongFinished: SetTutorialFinishedAction,
    updateSongDataUseCase: PlaySongUseCase,
    change1DayNotificationToTriggerNotificationAsyncIfNeeded: Change1DayNotificationAction,
    sendSongFinishedAnalyticsEvent: CategoryGameScreenUseCase,
    markSelectedSongAsFinished: ResetSelectedSong,
    private val enablePromos: ResetResolverAction,
    increaseStarsCount: IncreaseStarsHolderUseCase,
    gameFinishedStateHolder: BooleanPreference
) : BaseSongFinishUseCase<TutorialSongFinishedUseCase.Params>(
    updateSongDataUseCase,
    change1DayNotificationToTriggerNotificationAsyncIfNeeded,
    sendSongFinishedAnalyticsEvent,
    markSelectedSongAsFinished,
    increaseStarsCount,
    gameFinishedStateHolder
) {
    /**
     * Stars are fixed at 3 whatever the result, and maxScore is passed as accuracy. The last two
     * arguments go positionally as null and false.
     */
    class Params(songData: SongData, gameResult: GameResult) : FinishParams(
        songData = songData,
        stars = 3,
        score = gameResult.score,
        accuracy = gameResult.maxScore,
        null,
        false
    )

    override suspend fun run(params: Params): Either<Failure, Unit> {
        /**
         * The base steps run first. The value super.run returns is not checked, so the two steps
         * below follow it unless it throws.
         */
        super.run(params)
        enablePromos.execute()
        setTutorialSongFinished.execute()
        return successUnit
    }
}
