/*
 * Turns the repository's nullable category lookup for a song id into a strict result that fails
 * when nothing is found.
 */
package app.lorveza

import app.either.Either
import app.category2.CategoryInfo
import app.flow.pipeline.flatMap
import app.preferences2.BaseUseCase2
import app.repository.LessonStore
import com.dradario.domain.exception.SongDataFailure
import com.dradario.piano.domain.exception.Failure
import javax.inject.Inject

/**
 * Obtains the first category of the specified song.
 * If the category can not be found, [SongDataFailure.CategoriesDoNotContainSong] returned.
 */
class GetFirstCategoryInfoBySongId @Inject constructor(
    private val songRepository: LessonStore
) : BaseUseCase2<Int, CategoryInfo>() {

    override suspend fun run(songId: Int): Either<Failure, CategoryInfo> {
        // Repository failures pass through untouched via flatMap; only a successful null becomes a
        // Left, so songId 7 with no category gives CategoriesDoNotContainSong(7).
        return songRepository.getCategoryInfo(songId).flatMap { categoryInfo ->
            if (categoryInfo != null) {
                Either.Right(categoryInfo)
            } else {
                Either.Left(SongDataFailure.CategoriesDoNotContainSong(songId))
            }
        }
    }
}
