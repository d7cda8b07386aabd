/*
 * Shows an interstitial unless the promo resolver reports an active grace period, in which case it
 * returns success without showing anything. After a successful show it marks the interstitial as
 * shown, and failures are returned unmarked.
 */
package ads.usecase

import analytics.event.AdvtRequest
import app.consent3.PromoResolver
import app.either.Either
import app.flow.pipeline.isSuccessTrue
import app.flow.pipeline.peekSuccess
import app.flow.pipeline.successUnit
import app.preferences2.BaseUseCase2
import com.dradario.piano.domain.exception.Failure

class PromoInterstitialUseCase(
    private val promoResolver: PromoResolver,
    private val showInterstitialUseCase: ShowInterstitialUseCase,
) : BaseUseCase2<AdvtRequest, Unit>() {

    override suspend fun run(params: AdvtRequest): Either<Failure, Unit> {
        // The promo resolver may suppress the interstitial entirely.
        if (promoResolver.isGracePeriodActive().isSuccessTrue()) {
            // Skipping counts as success, so callers cannot tell a suppressed ad from a shown one.
            return successUnit
        }

        // markInterstitialShown runs only on success, so a failed show leaves the resolver state
        // untouched.
        return showInterstitialUseCase.run(params)
            .peekSuccess { promoResolver.markInterstitialShown() }
    }
}
