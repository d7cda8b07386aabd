/*
 * Runs the shared steps after a song ends, in a fixed order. It records the play, adds the earned
 * stars, marks the selected song finished and sets the game-finished flag. It then triggers the
 * one-day notification change and finally launches the finish analytics. Subclasses define their
 * own FinishParams subtype and may add steps after calling run. The results of these calls are not
 * inspected, and run returns success whenever it completes.
 */
package inject.presenters

import androidx.media.a_2
import app.either.Either
import app.feed.IncreaseStarsHolderUseCase
import app.gamescreen.usecase.CategoryGameScreenUseCase
import app.level.GameLevelStatistics
import app.library.PlaySongUseCase
import app.notification.trigger.Change1DayNotificationAction
import app.preferences.BooleanPreference
import app.preferences2.BaseUseCase2
import app.songs2.SongData
import app.flow.pipeline.successUnit
import com.dradario.piano.domain.exception.Failure

abstract class BaseSongFinishUseCase<in InputT : BaseSongFinishUseCase.FinishParams>(
        private val updateSongData: PlaySongUseCase,
        private val change1DayNotification: Change1DayNotificationAction,
        private val sendSongFinishedAnalytics: CategoryGameScreenUseCase,
        private val markSelectedSongAsFinished: ResetSelectedSong,
        private val increaseStarsCount: IncreaseStarsHolderUseCase,
        private val gameFinishedState: BooleanPreference
) : BaseUseCase2<InputT, Unit>() {

    override suspend fun run(input: InputT): Either<Failure, Unit> {
        updateSongData.run(PlaySongUseCase.PlayRequest(input.songData.song.id, input.stars, difficulty = input.songData.gameFlowType, maxCombo = input.score, minCombo = input.accuracy))
        increaseStarsCount.increaseStars(input.stars)
        markSelectedSongAsFinished.execute()
        gameFinishedState.setEnabled(true)
        change1DayNotification.execute()
        val levelParams = CategoryGameScreenUseCase.LevelParams(
                input.songData.song,
                input.songData.categoryInfo?.name.orEmpty(),
                input.stars,
                input.difficulty,
                input.firstPlay)
        // The analytics run through a launcher that gets its input before start() is called, so
        // run does not wait for the event to be sent.
        val analyticsLauncher = sendSongFinishedAnalytics.inScope(a_2.e())
        analyticsLauncher.input(levelParams)
        analyticsLauncher.start()
        return successUnit
    }

    /**
     * Abstract, so each finish use case supplies its own subtype that fills these shared fields.
     */
    abstract class FinishParams(
            val songData: SongData,
            val stars: Int,
            val score: Int,
            val accuracy: Int,
            val difficulty: GameLevelStatistics?,
            val firstPlay: Boolean
    )
}
