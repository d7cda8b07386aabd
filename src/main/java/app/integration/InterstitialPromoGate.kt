/*
 * Answers interstitial questions from the promo cache: a cached INTERSTITIAL entry means the grace
 * period is active, and showing an interstitial evicts it.
 */
package app.integration

import app.consent3.PromoResolver
import app.either.Either
import com.dradario.custompromos.promos.promo.PromoType
import com.dradario.piano.domain.exception.Failure
import promo.controller.ConfigPromoController

class InterstitialPromoGate(
    private val configHelper: ConfigPromoController
) : PromoResolver {

    override fun markInterstitialShown() {
        configHelper.evict(PromoType.INTERSTITIAL)
    }

    override fun isGracePeriodActive(): Either<Failure, Boolean> = try {
        // blockingFirst blocks the calling thread until the first value arrives; any exception
        // comes back as a Left.
        Either.Right(configHelper.isCached(PromoType.INTERSTITIAL).blockingFirst())
    } catch (err: Exception) {
        Either.Left(Failure.IsGracePeriodActiveFailure(err))
    }
}
