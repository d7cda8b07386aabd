package app.consent3

import app.either.Either
import com.dradario.piano.domain.exception.Failure

/**
 * Gates the interstitial by the promo rules: while its grace period is active none is shown, and
 * a shown one is recorded.
 */
interface PromoResolver {

    fun isGracePeriodActive(): Either<Failure, Boolean>

    fun markInterstitialShown()
}
