/*
 * Finds the next song to play. It asks the queue data source first and only falls back to a page
 * of lessons when that gives nothing. The fallback loads the available categories, queries that
 * page of lessons within them, and maps the result with NextSongMapper to ordinary-level song
 * data. Any Left or null from either step becomes null, so run returns Right with a song or Left
 * with MissingNextSongFailure.
 */
package app.piano.nextsong

import app.either.Either
import app.flow.pipeline.*
import app.preferences2.BaseUseCase2
import app.repository.LessonStore
import app.lorveza.GetAvailableCategories
import app.songs2.SongData
import com.dradario.piano.domain.exception.Failure
import com.dradario.piano.domain.exception.MissingNextSongFailure
import usecase.invoke

class NextSongUseCase(
    private val dataSource: NextSongQueue,
    private val songRepository: LessonStore,
    private val configProvider: GetAvailableCategories
) : BaseUseCase2<NextSongUseCase.PageRange, SongData>() {

    /**
     * Index and size go straight to the lesson query and are not checked here.
     */
    class PageRange(val pageIndex: Int, val pageSize: Int)

    override suspend fun run(input: PageRange): Either<Failure, SongData> {
        val songData =
            fetchSongs()
                ?: fetchSongPage(input)
        return if (songData != null) {
            Either.Right(songData)
        } else {
            Either.Left(MissingNextSongFailure)
        }
    }

    private suspend fun fetchSongs(): SongData? {
        return dataSource().getOrNull()
    }

    private suspend fun fetchSongPage(pageRange: PageRange): SongData? {
        // If the categories cannot be loaded, the lesson query is skipped and this lookup yields
        // null.
        return configProvider()
            .flatMapSuspending { categories ->
                songRepository
                    .getLessonWithCategory(pageRange.pageIndex, pageRange.pageSize, categories)
                    .map(NextSongMapper)
            }.getOrNull()
    }
}
