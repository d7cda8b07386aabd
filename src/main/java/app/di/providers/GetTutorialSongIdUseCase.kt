/*
 * Supplies the tutorial song ID from the repository's pending count, falling back to a fixed
 * constant.
 */
package app.di.providers

import app.either.Either
import app.flow.pipeline.getOrNull
import app.preferences2.BaseUseCase2
import com.dradario.piano.domain.exception.Failure
import app.domain.repository.CountRepository

class GetTutorialSongIdUseCase(private val featureTutorialRepository: CountRepository) : BaseUseCase2<Unit, Int>() {

    override suspend fun run(params: Unit): Either<Failure, Int> = getTutorialSongId()

    /**
     * Returns the tutorial song ID from the repository, or [songIdSpringQuote] when none is available.
     */
    suspend fun getTutorialSongId(): Either<Failure, Int> {
        val result = featureTutorialRepository.countPending()
        // Any failure from countPending is dropped, so this always returns Right. For example, a
        // Left yields songIdSpringQuote.
        return Either.Right(result.getOrNull() ?: songIdSpringQuote)
    }

    companion object {
        private const val songIdSpringQuote = 568
    }
}
