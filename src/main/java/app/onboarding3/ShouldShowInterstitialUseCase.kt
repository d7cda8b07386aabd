/*
 * Decides whether an interstitial may be shown: a true premium or preferences check blocks it,
 * otherwise the stored interstitial flag decides.
 */
package app.onboarding3

import app.either.Either
import app.flow.pipeline.isSuccessTrue
import app.preferences2.BaseUseCase2
import app.providers.HasPremium
import com.dradario.piano.domain.exception.Failure

class ShouldShowInterstitialUseCase(
    private val interstitialFlow: LoadInterstitialUseCase,
    private val consentStore: HasPremium,
    private val adsConfig: LoadPreferencesAction
): BaseUseCase2<Unit, Boolean>() {

    override suspend fun run(input: Unit): Either<Failure, Boolean> {
        return checkAllowed()
    }

    suspend fun checkAllowed(): Either<Failure, Boolean> {

        var result = false

        // The empty branch keeps result false; the reply is always Right, so this use case never
        // returns a Left.
        if (consentStore.execute().isSuccessTrue() ||
            adsConfig.execute().isSuccessTrue()) {
        } else {
            result = interstitialFlow.execute().isSuccessTrue()
        }

        return Either.Right(result)
    }
}
