/*
 * Answers whether the on-launch special offer is enabled, by asking the repository through its
 * SpecialOfferSource side and applying rightOrDefault(false); run and checkAvailability give the
 * same result.
 */
package app.usecase2

import app.either.Either
import app.feature3.SpecialOfferRepository
import app.flow.pipeline.rightOrDefault
import app.preferences2.BaseUseCase2
import app.source.SpecialOfferSource
import com.dradario.piano.domain.exception.Failure

class AvailabilityChecker(
    private val specialOfferRepository: SpecialOfferRepository
) : BaseUseCase2<Unit, Boolean>() {
    override suspend fun run(param: Unit): Either<Failure, Boolean> = checkAvailability()

    /**
     * The repository must also be a SpecialOfferSource, or the cast throws ClassCastException.
     */
    suspend fun checkAvailability(): Either<Failure, Boolean> =
        (specialOfferRepository as SpecialOfferSource).isOnLaunchEnabled().rightOrDefault(false)
}
