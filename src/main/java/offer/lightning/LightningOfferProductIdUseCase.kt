/*
 * Supplies the SKU for the lightning offer, reading it from the repository and falling back to a
 * fixed constant. The result is always Right.
 */
package offer.lightning

import app.either.Either
import app.either.Either.Right
import app.flow.pipeline.getOrNull
import app.preferences2.BaseUseCase2
import app.repository.SyncStore
import com.dradario.piano.domain.exception.Failure

/**
 * This SKU is used whenever the repository lookup fails or returns null.
 */
private const val DEFAULT_OFFER_SKU = "piano.crush.yearly.trial.3days.89"

class LightningOfferProductIdUseCase(
    private val featureLightningOfferRepository: SyncStore
) : BaseUseCase2<Unit, String>() {
    /**
     * getOrNull turns a failed lookup into null, so the repository's Failure never reaches the
     * caller.
     */
    override suspend fun run(param: Unit): Either<Failure, String> =
        (featureLightningOfferRepository.getLightningOfferSku().getOrNull() ?: DEFAULT_OFFER_SKU).let(::Right)
}
