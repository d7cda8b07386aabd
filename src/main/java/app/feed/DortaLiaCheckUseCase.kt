/*
 * Returns a star count from LessonStore, choosing the premium total when the HasPremium result
 * passes isSuccessTrue and the non-premium total otherwise.
 */
package app.feed

import app.either.Either
import app.flow.pipeline.isSuccessTrue
import app.preferences2.BaseUseCase2
import app.providers.HasPremium
import app.repository.LessonStore
import com.dradario.piano.domain.exception.Failure

internal class DortaLiaCheckUseCase(
    private val songRepository: LessonStore,
    private val unlockCheck: HasPremium
) : BaseUseCase2<Unit, Either<Failure, Int>>() {

    override suspend fun run(params: Unit): Either<Failure, Int> {
        return if (unlockCheck.execute(Unit).isSuccessTrue()) {
            songRepository.getStarsCountWithPremium()
        } else {
            songRepository.getStarsCountWithoutPremium()
        }
    }
}
