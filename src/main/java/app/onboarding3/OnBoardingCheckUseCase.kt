/*
 * Decides whether onboarding should run by chaining flag checks. A true premium or settings check
 * answers false at once; otherwise a ready local store or the permission flag lets the
 * subscription read decide, unless the interstitial flag is set.
 */
package app.onboarding3

import app.either.Either
import app.flow.pipeline.isSuccessTrue
import app.preferences2.BaseUseCase2
import app.providers.HasPremium
import app.repository.LocalStore
import app.settings.actions.ReadFlagEffect
import com.dradario.piano.domain.exception.Failure

class OnBoardingCheckUseCase(
    private val onBoardingRepository: LocalStore,
    private val consentStore: HasPremium,
    private val adsConfig: LoadSettingsAction,
    private val permissionStore: ReadFlagEffect,
    private val interstitialFlow: LoadInterstitialUseCase
) : BaseUseCase2<Unit, Boolean>() {

    override suspend fun run(input: Unit): Either<Failure, Boolean> {
        return checkOnBoardingState()
    }

    suspend fun checkOnBoardingState(): Either<Failure, Boolean> {

        // The || short-circuits, so adsConfig runs only when consentStore is not true.
        if (consentStore.execute().isSuccessTrue()
                    || adsConfig.execute().isSuccessTrue()) {
            return Either.Right(false)
        }

        val firstLaunch = onBoardingRepository.isLocalReady()

        if (firstLaunch.isSuccessTrue() ||
            permissionStore.execute().isSuccessTrue()) {

            if (interstitialFlow.execute().isSuccessTrue()) {
                return Either.Right(false)
            }

            // With both blocks passed, this Either, including a failure, goes back unchanged.
            return onBoardingRepository.isSubscribed()
        }

        return Either.Right(false)
    }
}
