/*
 * Resolves the product identifier for the yearly trial offer from the install source and the local
 * store. A SubscriptionProduct source uses the stored id. A failed outcome lets the stored
 * subscription period choose between the stored path and the stored id. Any other outcome, or
 * null, uses the stored path.
 */
package app.onboarding3

import app.onboarding4.SubscriptionPeriod
import app.either.Either
import com.dradario.piano.domain.exception.Failure
import app.attribution.AppInstallSourceUseCase
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.rightOrDefault
import app.onboarding5.UnitStringTask
import app.product.ProductType
import app.repository.LocalStore
import outcome.Outcome

class YearlyTrialUseCase(
    private val onBoardingFeatureRepository: LocalStore,
    private val trialSource: AppInstallSourceUseCase,
) : UnitStringTask() {
    override suspend fun run(input: Unit): Either<Failure, String> = loadTrialOffer()

    // Falls back to the default yearly trial product when no offer could be resolved.
    private suspend fun loadTrialOffer(): Either.Right<String> =
        trialSource.executeOrDefault().flatMapSuspending { campaign ->
            when (campaign) {
                is ProductType.SubscriptionProduct -> onBoardingFeatureRepository.getLocalId()

                is Outcome.Active.Failed -> selectOnBoardingSource(
                    onBoardingFeatureRepository.getLocalSize()
                )

                // These cases and null all take the stored path, which is the same result that
                // LowThreeMonthsPeriod gives.
                Outcome.Active.Succeeded,
                Outcome.Active.Loading,
                is Outcome.Pending,
                null -> onBoardingFeatureRepository.getLocalPath()
            }
        }.rightOrDefault("piano.crush.yearly.trial.3days.89")

    /**
     * This when has no else branch, so adding a new SubscriptionPeriod case makes it fail to
     * compile until that case is mapped.
     */
    private suspend fun selectOnBoardingSource(payment: SubscriptionPeriod) = when (payment) {
        SubscriptionPeriod.LowThreeMonthsPeriod -> onBoardingFeatureRepository.getLocalPath()
        SubscriptionPeriod.DefaultPeriod -> onBoardingFeatureRepository.getLocalId()
    }
}
