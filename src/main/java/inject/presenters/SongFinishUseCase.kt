/*
 * Finishes a regular song play. It first runs the shared finish steps of the base class, then
 * launches a game task progress update with the star count and whether the max score was reached.
 * Last, it increments the stored launch count. The parameters are built from a GameResult, which
 * feeds stars, score and max score into the base fields.
 */
package inject.presenters

import app.dailyrewards.UpdateGameTasksProgress
import app.either.Either
import app.flow.pipeline.successUnit
import app.level.GameLevelStatistics
import app.library.PlaySongUseCase
import app.preferences.BooleanPreference
import app.settings3.UserPreferences
import app.songs2.SongData
import app.exit.config.GameResult
import androidx.media.a_2
import com.dradario.piano.domain.exception.Failure
import app.notification.trigger.Change1DayNotificationAction
import app.gamescreen.usecase.CategoryGameScreenUseCase
import app.feed.IncreaseStarsHolderUseCase

class SongFinishUseCase(
        private val updateGameTasksProgress: UpdateGameTasksProgress,
        private val preferences: UserPreferences,
        updateSongDataUseCase: PlaySongUseCase,
        change1DayNotificationToTriggerNotificationAsyncIfNeeded: Change1DayNotificationAction,
        sendSongFinishedAnalyticsEvent: CategoryGameScreenUseCase,
        markSelectedSongAsFinished: ResetSelectedSong,
        increaseStarsCount: IncreaseStarsHolderUseCase,
        gameFinishedStateHolder: BooleanPreference
) : BaseSongFinishUseCase<SongFinishUseCase.SongFinishParams>(
        updateSongDataUseCase,
        change1DayNotificationToTriggerNotificationAsyncIfNeeded,
        sendSongFinishedAnalyticsEvent,
        markSelectedSongAsFinished,
        increaseStarsCount,
        gameFinishedStateHolder
) {
    override suspend fun run(input: SongFinishParams): Either<Failure, Unit> {
        // The base result is not checked, so the steps below run after the shared finish steps
        // whatever super.run returned.
        super.run(input)
        val progressParams = UpdateGameTasksProgress.Params(input.result.starsCount, input.result.isMaxScoreReached)
        val progressLauncher = updateGameTasksProgress.inScope(a_2.e())
        progressLauncher.input(progressParams)
        progressLauncher.start()
        // Incremented once per finished song through this use case, after the progress launcher
        // has been started.
        preferences.launchCount++
        return successUnit
    }

    /**
     * The result fills the base fields: stars from starsCount, score from score, and the accuracy
     * slot from maxScore. For example, a result with 3 stars passes 3 to both the play record and
     * the stars increase.
     */
    class SongFinishParams(
            songData: SongData,
            val result: GameResult,
            difficulty: GameLevelStatistics,
            firstPlay: Boolean
    ) : FinishParams(songData, result.starsCount, result.score, result.maxScore, difficulty, firstPlay)
}
