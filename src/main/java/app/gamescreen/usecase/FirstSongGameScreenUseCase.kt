package app.gamescreen.usecase

import analytics.api.TrackableEvent
import analytics.event2.AnalyticsEvent
import analytics.event2.SongStartedEvent
import app.analytics.usecase.SendAnalyticsUseCase
import app.feed.StarsCountUseCase
import app.flow.pipeline.getOrNull
import app.gameflow.PlayedSongsCountUseCase
import app.level.LevelType
import app.repository.LessonStore
import app.song.Song

/**
 * Sends [SongStartedEvent], including the lesson count of the first level type.
 */
class FirstSongGameScreenUseCase(
    getAllStarsCount: StarsCountUseCase,
    getCurrentUserLevel: PlayedSongsCountUseCase,
    sendAnalytics: SendAnalyticsUseCase,
    private val songRepository: LessonStore
) : GameScreenDataUseCase<FirstSongGameScreenUseCase.SongParams>(getAllStarsCount, getCurrentUserLevel, sendAnalytics) {

    /**
     * songLevel here is the lesson count of LevelType.FIRST, not a level read from this song.
     */
    override suspend fun buildResult(params: SongParams, stars: Int?, currentLevel: Int?): TrackableEvent {
        // A failed count lookup yields null instead of failing the use case, so the event is still
        // sent.
        val songLevel = songRepository.getLessonCount(LevelType.FIRST).getOrNull()
        // Runs after the base class has fetched stars and level, so this is a third lookup before
        // sending.
        return SongStartedEvent(
            song = params.song,
            categoryName = params.categoryName,
            baseGameScreenSource = params.baseGameScreenSource,
            totalStars = stars,
            levelId = currentLevel,
            startFlowSongPlayed = songLevel
        )
    }

    /**
     * Input parameter for use case which converts to [SongStartedEvent]
     *
     * @constructor param song current song instance
     * @constructor param categoryName category name of the current song
     * @constructor param baseGameScreenSource source of the game screen
     */
    class SongParams(
        song: Song,
        categoryName: String,
        val baseGameScreenSource: AnalyticsEvent
    ) : SongCategoryParams(song, categoryName)
}
