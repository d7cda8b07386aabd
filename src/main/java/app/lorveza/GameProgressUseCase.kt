package app.lorveza

import analytics10.SongProgressEvent
import app.analytics.usecase.SendAnalyticsUseCase
import app.either.Either
import app.feed.StarsCountUseCase
import app.flow.pipeline.getOrNull
import app.preferences2.BaseUseCase2
import com.dradario.piano.domain.exception.Failure
import usecase.invoke

class GameProgressUseCase(
    private val getAllStarsCount: StarsCountUseCase,
    private val sendAnalytics: SendAnalyticsUseCase,
    private val getPlayedSongsCount: GetAllSongs
) : BaseUseCase2<GameProgressUseCase.ProgressSource, Unit>() {

    enum class ProgressSource {
        GAME, GAME_PROGRESS
    }

    override suspend fun run(param: ProgressSource): Either<Failure, Unit> {
        // Translates the use-case source into the analytics event's own enum.
        val source = when (param) {
            ProgressSource.GAME -> SongProgressEvent.Source.GAME
            ProgressSource.GAME_PROGRESS -> SongProgressEvent.Source.GAME_PROGRESS
        }

        // A failed count is dropped to null rather than aborting, so the event is still sent.
        val totalStars = getAllStarsCount.execute().getOrNull()
        val playedSongs = getPlayedSongsCount.execute().getOrNull()?.size

        // The result is the send result, so only a failed send reports a failure here.
        return sendAnalytics(SongProgressEvent(source, totalStars, playedSongs))
    }
}
