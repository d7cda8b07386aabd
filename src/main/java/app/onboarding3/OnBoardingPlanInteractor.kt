/*
 * Fills in the onboarding-specific steps of AttributionDelayUseCase: mapping an install-source
 * Outcome to an optional AnalyticsEvent, and packing the delay, source, event and a chosen
 * subscription period into OnBoardingAttributionInfo.
 */
package app.onboarding3

import ads.attribution.AttributionDelayUseCase
import app.onboarding4.SubscriptionPeriod
import analytics5.AnalyticsEvent
import analytics7.PurchaseSource
import app.attribution.AppInstallSourceUseCase
import app.onboarding4.OnBoardingAttributionInfo
import app.onboarding5.DelayedFeatureCheck
import app.onboarding5.SlowFeatureCheck
import outcome.Outcome
import app.product.ProductType
import app.repository.LocalStore

class OnBoardingPlanInteractor constructor(
    appInstallSourceUseCase: AppInstallSourceUseCase,
    slowFeatureCheck: SlowFeatureCheck,
    delayedFeatureCheck: DelayedFeatureCheck,
    private val onBoardingFeatureRepository: LocalStore
) : AttributionDelayUseCase<OnBoardingAttributionInfo>(appInstallSourceUseCase, slowFeatureCheck, delayedFeatureCheck) {
    /**
     * The when is used as a value and has no else branch, so its branches must cover every Outcome
     * case; SubscriptionProduct gives QUARTERLY and the remaining listed outcomes give YEARLY.
     */
    override suspend fun sendAttribution(result: Outcome, delay: Long, source: PurchaseSource, analyticsEvent: AnalyticsEvent?): OnBoardingAttributionInfo {
        return OnBoardingAttributionInfo(
            delay,
            source,
            analyticsEvent,
            when (result) {
                is ProductType.SubscriptionProduct -> SubscriptionPeriod.QUARTERLY
                // Only this case reads storage: the period comes from the size saved in
                // LocalStore.
                Outcome.Active.Failed -> onBoardingFeatureRepository.getLocalSize()
                Outcome.Active.Succeeded, Outcome.Active.Loading, is Outcome.Pending -> SubscriptionPeriod.YEARLY
            }
        )
    }

    /**
     * Only OneTimeProduct and SubscriptionProduct yield a period; every other Outcome gives null,
     * meaning no event parameter.
     */
    override fun buildParams(appInstallSource: Outcome): AnalyticsEvent? = when (appInstallSource) {
        ProductType.OneTimeProduct -> SubscriptionPeriod.DefaultPeriod
        ProductType.SubscriptionProduct -> SubscriptionPeriod.LowThreeMonthsPeriod
        else -> null
    }
}
