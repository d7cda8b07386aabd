package app.gamescreen.usecase

import analytics.api.TrackableEvent
import analytics.event2.SongFailedEvent
import app.analytics.usecase.SendAnalyticsUseCase
import app.feed.StarsCountUseCase
import app.gameflow.PlayedSongsCountUseCase
import app.level.GameLevelStatistics
import app.song.Song

/**
 * Sends [SongFailedEvent] built from the song, its category, stars, user level and game details.
 */
class SongsGameScreenUseCase(
    getAllStarsCount: StarsCountUseCase,
    getCurrentUserLevel: PlayedSongsCountUseCase,
    sendAnalytics: SendAnalyticsUseCase
) : GameScreenDataUseCase<SongsGameScreenUseCase.SongsParams>(getAllStarsCount, getCurrentUserLevel, sendAnalytics) {

    /**
     * Null stars, level or details pass straight through to SongFailedEvent; nothing is defaulted
     * here, and the category name keeps its own field.
     */
    override suspend fun buildResult(params: SongsParams, stars: Int?, currentLevel:  Int?): TrackableEvent = SongFailedEvent(
        song = params.song,
        categoryName = params.categoryName,
        totalStars = stars,
        levelId = currentLevel,
        gameLevelStatistics = params.details
    )

    /**
     * Input parameter for use case which converts to [SongFailedEvent]
     *
     * @constructor param song current song instance
     * @constructor param categoryName category name of the current song
     * @constructor param details statistics of the played game, if any
     */
    class SongsParams(
        song: Song,
        categoryName: String,
        val details: GameLevelStatistics
    ) : SongCategoryParams(song, categoryName)
}
