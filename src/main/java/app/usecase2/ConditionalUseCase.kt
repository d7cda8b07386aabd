/*
 * Base for special-offer checks that answer false for premium users or when the after-onboarding
 * offer is off. Otherwise it asks the subclass's evaluate for the answer.
 */
package app.usecase2

import app.either.Either
import com.dradario.piano.domain.exception.Failure
import app.flow.pipeline.isSuccessTrue
import app.flow.pipeline.mapSuspending
import app.flow.pipeline.rightOrDefault
import app.preferences2.BaseUseCase2
import app.providers.HasPremium
import app.source.SpecialOfferSource

abstract class ConditionalUseCase(
    private val source: SpecialOfferSource,
    private val input: HasPremium
) : BaseUseCase2<Unit, Boolean>() {

    override suspend fun run(input: Unit): Either<Failure, Boolean> {
        // this.input means the HasPremium property, because run's own parameter named input hides
        // it. A premium result returns false without querying the offer source.
        if (this.input.execute().isSuccessTrue()) return Either.Right(false)

        return source.isAfterOnBoardingEnabled().mapSuspending { enabled ->
            if (!enabled) return@mapSuspending false
            // Reached only when the after-onboarding flag is enabled. False is passed to
            // rightOrDefault as the default.
            evaluate()
        }.rightOrDefault(false)
    }

    protected abstract suspend fun evaluate(): Boolean

    companion object
}
