/*
 * Builds and sends one game-screen analytics event: run looks up the total star count and the
 * current user level, hands both with the subclass's params to buildResult, then passes the
 * resulting event to the analytics use case and returns its result.
 */
package app.gamescreen.usecase

import analytics.api.TrackableEvent
import app.analytics.usecase.SendAnalyticsUseCase
import app.either.Either
import app.feed.StarsCountUseCase
import app.flow.pipeline.getOrNull
import app.gameflow.PlayedSongsCountUseCase
import app.preferences2.BaseUseCase2
import app.song.Song
import com.dradario.piano.domain.exception.Failure
import usecase.run

abstract class GameScreenDataUseCase<InputT : GameScreenDataUseCase.SongCategoryParams>(
    private val allStarsCount: StarsCountUseCase,
    private val currentUserLevel: PlayedSongsCountUseCase,
    private val analytics: SendAnalyticsUseCase
) : BaseUseCase2<InputT, Unit>() {

    override suspend fun run(params: InputT): Either<Failure, Unit> {
        // starsCount and currentLevel are nullable after getOrNull, so every buildResult must
        // accept null for either.
        val starsCount = allStarsCount.execute().getOrNull()
        val currentLevel = currentUserLevel.run().getOrNull()
        val event = buildResult(params, starsCount, currentLevel)
        return analytics.execute(event)
    }

    /**
     * Subclasses map params plus the two looked-up values to the event that run sends.
     */
    protected abstract suspend fun buildResult(
        params: InputT,
        stars: Int?,
        currentLevel: Int?
    ): TrackableEvent

    /**
     * Input parameter for use case with specific song and category name.
     *
     * @constructor param song current song instance
     * @constructor param categoryName song category
     */
    open class SongCategoryParams(
        val song: Song,
        val categoryName: String
    )
}
