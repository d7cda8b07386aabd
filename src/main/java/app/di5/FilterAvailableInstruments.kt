/*
 * Unlocks instruments for premium users when the HasPremium check reports success with true: each
 * instrument is mapped to AlwaysAvailable, except RetentionUnlock ones. Without premium the list
 * comes back unchanged, and the result is always a Right.
 */
package app.di5

import app.either.Either
import app.flow.pipeline.isSuccessTrue
import app.preferences2.Executable
import app.providers.HasPremium
import com.dradario.piano.domain.exception.Failure
import instrument.model.Instrument
import instrument.model.UnlockCondition
import javax.inject.Inject

class FilterAvailableInstruments @Inject constructor(
    private val hasPremiumUseCase: HasPremium
) : Executable<List<Instrument<*>>, List<Instrument<*>>> {
    override fun execute(input: List<Instrument<*>>): Either<Failure, List<Instrument<*>>> =
        Either.Right(
            if (hasPremiumUseCase.execute().isSuccessTrue()) {
                // The list keeps its order and size; only unlock conditions change.
                input.map {
                    when (it.unlockCondition) {
                        UnlockCondition.AlwaysAvailable -> true
                        UnlockCondition.PurchaseRequired -> true
                        is UnlockCondition.StarsUnlock -> true
                        is UnlockCondition.RetentionUnlock -> false
                        UnlockCondition.Unavailable -> true
                    }.let { availableInfree ->
                        if (availableInfree) {
                            it.withUnlockCondition(UnlockCondition.AlwaysAvailable)
                        } else it
                    }
                }
            } else input
        )
}
