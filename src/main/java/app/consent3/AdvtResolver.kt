package app.consent3

import analytics.event.AdvtPlacement
import analytics.event.AdvtRequest
import app.either.Either
import com.dradario.piano.domain.exception.Failure

/**
 * Loads and shows the interstitial and rewarded ads, and passes the user's consent on to the ads.
 */
interface AdvtResolver {

    suspend fun preloadInterstitial(placement: AdvtRequest): Either<Failure, Unit>

    suspend fun showInterstitial(placement: AdvtRequest): Either<Failure, Unit>

    suspend fun preloadRewarded(placement: AdvtPlacement): Either<Failure, Unit>

    /**
     * onShown runs once the ad starts showing; the result tells whether the reward was granted.
     */
    suspend fun showRewarded(onShown: () -> Unit, placement: AdvtPlacement): Either<Failure, Boolean>

    fun updateConsent(consent: Boolean)
}
