/*
 * Decides whether the feature is on. It reads completion from the ProgressStore, and only when
 * that is true does it return the ContentRepository subscription result. Otherwise it returns
 * Right(false) without checking subscription, and any Failure passes through.
 */
package app.ixrerio

import app.either.Either
import app.domain.repository.ContentRepository
import app.flow.pipeline.flatMapSuspending
import app.preferences2.BaseUseCase2
import app.repository.ProgressStore
import com.dradario.piano.domain.exception.Failure

class FeatureIxreRioUseCase(
    private val featureIxreRioRepository: ContentRepository,
    private val ixreRioRepository: ProgressStore
) : BaseUseCase2<Unit, Boolean>() {

    override suspend fun run(input: Unit): Either<Failure, Boolean> = resolveActiveGift()

    suspend fun resolveActiveGift(): Either<Failure, Boolean> =
        ixreRioRepository.isCompleted().flatMapSuspending { isCompleted ->
            if (isCompleted)
                featureIxreRioRepository.isSubscribed()
            else Either.Right(false)
        }

}
