/*
 * Loads default song data for a lesson in the PartialSelection category. It asks the lesson store
 * by category and, if that fails, by locks with the same list, then converts the found song
 * through GetDefaultSongDataBySong.
 */
package app.piano.nextsong

import app.catalog.PartialSelection
import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.recoverSuspending
import app.preferences2.BaseUseCase2
import app.repository.LessonStore
import app.lorveza.GetDefaultSongDataBySong
import app.songs2.SongData
import app.util.toNonEmptyList
import com.dradario.piano.domain.exception.Failure

open class PreloadSongsUseCase(
    private val songRepository: LessonStore,
    private val getDefaultSongDataBySong: GetDefaultSongDataBySong
) : BaseUseCase2<Unit, SongData>() {

    override suspend fun run(params: Unit): Either<Failure, SongData> {
        val categories = listOf(PartialSelection).toNonEmptyList()

        // The lock lookup only runs if the category lookup fails; if both fail, the second failure
        // is returned.
        return songRepository.getLessonForCategories(categories)
            .recoverSuspending { songRepository.getLessonForLocks(categories) }
            .flatMapSuspending {
                getDefaultSongDataBySong.run(GetDefaultSongDataBySong.RecordGameParams.RecordGameInput(it))
            }
    }
}
