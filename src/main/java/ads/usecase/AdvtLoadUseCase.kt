/*
 * Preloads an interstitial ad by forwarding the request straight to
 * AdvtResolver.preloadInterstitial, with no checks of its own.
 */
package ads.usecase

import analytics.event.AdvtRequest
import app.consent3.AdvtResolver
import app.preferences2.BaseUseCase2

class AdvtLoadUseCase(
    private val advtResolver: AdvtResolver,
) : BaseUseCase2<AdvtRequest, Unit>() {

    override suspend fun run(params: AdvtRequest) =
        advtResolver.preloadInterstitial(params)

}
