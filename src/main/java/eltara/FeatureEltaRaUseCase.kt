/*
 * Reports whether the repository shows a subscription; recoverWith gets FailureToSuccessMapper,
 * which maps any failure to Right(null), and mapNullTo(false) then produces the non-null Boolean.
 */
package eltara

import app.domain.repository.PlaybackRepository
import app.either.Either
import app.flow.pipeline.mapNullTo
import app.flow.pipeline.recoverWith
import app.preferences2.BaseUseCase2
import com.dradario.piano.domain.exception.Failure

class FeatureEltaRaUseCase(
    private val featureEltaRaRepository: PlaybackRepository,
) : BaseUseCase2<Unit, Boolean>() {

    override suspend fun run(input: Unit): Either<Failure, Boolean> = execute()

    suspend fun execute(): Either<Failure, Boolean> {
        return featureEltaRaRepository.isSubscribed()
            .recoverWith(FailureToSuccessMapper)
            .mapNullTo(false)
    }

}
