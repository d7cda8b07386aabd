/*
 * Reports whether a gift is available now. The result of FeatureIxreRioUseCase must be true first,
 * and then the value from getTotalTime decides. A null value means the gift is available;
 * otherwise getDaysCount is asked how many days have passed since it.
 */
package app.ixrerio

import app.either.Either
import app.flow.pipeline.flatMap
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.map
import app.preferences2.BaseUseCase2
import app.repository.ProgressStore
import com.dradario.piano.domain.exception.Failure
import daysbetween.DaysSinceTimeUseCase

class GiftAvailabilityUseCase(
    private val featureUseCase: FeatureIxreRioUseCase,
    private val ixreRioRepository: ProgressStore,
    private val configRepository: DaysSinceTimeUseCase
) : BaseUseCase2<Unit, Boolean>() {

    override suspend fun run(input: Unit): Either<Failure, Boolean> = resolveAvailability()

    suspend fun resolveAvailability(): Either<Failure, Boolean> =
        featureUseCase.executeOrDefault().flatMapSuspending { featureEnabled ->
            if (featureEnabled)
                checkAvailability()
            else Either.Right(false)
        }

    private suspend fun checkAvailability(): Either<Failure, Boolean> =
        ixreRioRepository.getTotalTime().flatMap { lastClaimedAt ->
            lastClaimedAt?.let {
                // A day count of 0 gives false and 1 or more gives true, while a Failure from
                // getDaysCount passes through.
                configRepository.getDaysCount(lastClaimedAt).map { it > 0 }
            } ?: Either.Right(true)
        }

}
