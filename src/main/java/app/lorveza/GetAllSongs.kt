/*
 * Returns the repository's total lesson count as an Int, passing any Failure from getTotalLessons
 * through unchanged; the Unit input is ignored.
 */
package app.lorveza

import app.either.Either
import app.preferences2.BaseUseCase2
import app.repository.LessonStore
import app.song.Song
import com.dradario.piano.domain.exception.Failure
import javax.inject.Inject

class GetAllSongs @Inject constructor(
    private val songRepository: LessonStore,
) : BaseUseCase2<Unit, Int>() {
    override suspend fun run(input: Unit): Either<Failure, Int> {
        return songRepository.getTotalLessons()
    }
}
