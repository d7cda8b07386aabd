/*
 * Chooses the subscription product id by handing the feature flag result to rightOrDefault with a
 * fallback id, which is one of two fixed ids picked only by isTrialEnabled.
 */
package app.onboarding3

import app.onboarding4.SubscriptionPeriod
import app.either.Either
import app.flow.pipeline.rightOrDefault
import app.preferences2.BaseUseCase2
import com.dradario.piano.domain.exception.Failure

class SubscriptionIdUseCase(
        private val featureFlags: FeatureFlagUseCase
) : BaseUseCase2<SubscriptionIdUseCase.Input, String>() {

    data class Input(
            val isTrialEnabled: Boolean,
            val onBoardingSubscriptionPeriod: SubscriptionPeriod
    )

    override suspend fun run(params: Input): Either<Failure, String> {
        val feature = featureFlags.fetchFeatureFlag()
        /**
         * With isTrialEnabled true the trial id is the fallback; otherwise the no-trial id is.
         */
        return feature.rightOrDefault(if (params.isTrialEnabled)
            "piano.crush.yearly.trial.3days.89"
        else "piano.crush.yearly.notrial.89"
        )
    }
}
