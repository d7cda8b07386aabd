package app.gamescreen.usecase

import analytics.api.TrackableEvent
import analytics.event2.SongFinishedEvent
import app.analytics.usecase.SendAnalyticsUseCase
import app.feed.StarsCountUseCase
import app.gameflow.PlayedSongsCountUseCase
import app.level.GameLevelStatistics
import app.song.Song

/**
 * Sends [SongFinishedEvent] built from the song, its category and level, stars, user level and game details.
 */
class CategoryGameScreenUseCase(
    getAllStarsCount: StarsCountUseCase,
    getCurrentUserLevel: PlayedSongsCountUseCase,
    sendAnalytics: SendAnalyticsUseCase
) : GameScreenDataUseCase<CategoryGameScreenUseCase.LevelParams>(getAllStarsCount, getCurrentUserLevel, sendAnalytics) {

    /**
     * The category name is sent as levelName and params.level as songLevel, while the base class's
     * user level goes to currentUserLevel; mixing these would swap the song's and the user's level
     * in analytics.
     */
    override suspend fun buildResult(params: LevelParams, stars: Int?, currentLevel: Int?): TrackableEvent = SongFinishedEvent(
        song = params.song,
        categoryName = params.categoryName,
        totalStars = stars,
        currentStars = params.level,
        levelId = currentLevel,
        statistics = params.details,
        skippedWithRewarded = params.showTutorial
    )

    /**
     * Input parameter for use case which converts to [SongFinishedEvent]
     *
     * @constructor param song current song instance
     * @constructor param categoryName category name of the current song
     * @constructor param level current song level
     * @constructor param details statistics of the played game, if any
     * @constructor param showTutorial does game show tutorial
     */
    class LevelParams(
        song: Song,
        categoryName: String,
        val level: Int,
        val details: GameLevelStatistics?,
        val showTutorial: Boolean
    ) : SongCategoryParams(song, categoryName)
}
