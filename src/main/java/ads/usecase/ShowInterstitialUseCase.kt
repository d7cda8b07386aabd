/*
 * Shows an interstitial by passing the request directly to AdvtResolver.showInterstitial and
 * returning its result; PromoInterstitialUseCase calls this after its grace-period check.
 */
package ads.usecase

import analytics.event.AdvtRequest
import app.consent3.AdvtResolver
import app.preferences2.BaseUseCase2

class ShowInterstitialUseCase(
    private val advtResolver: AdvtResolver,
) : BaseUseCase2<AdvtRequest, Unit>() {

    override suspend fun run(params: AdvtRequest) =
        advtResolver.showInterstitial(params)

}
