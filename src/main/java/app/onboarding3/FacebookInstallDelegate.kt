/*
 * Chooses the onboarding attribution event for an install source: a ProductType source maps to one
 * of two OnBoardingAttributes values, and any other value is rejected with an exception.
 */
package app.onboarding3

import app.analytics.usecase.SendAnalyticsUseCase
import app.analytics7.BaseAttributionEvent
import app.attribution.AppInstallSourceUseCase
import app.onboarding4.OnBoardingAttributes
import app.onboarding5.AbstractFeaturePipeline
import outcome.Outcome
import app.product.ProductType

/**
 * Maps a Facebook app install source to its attribution event.
 */
class FacebookInstallDelegate(
    repository: AppInstallSourceUseCase,
    errorHandler: SendAnalyticsUseCase
) : AbstractFeaturePipeline(repository, errorHandler) {

    /**
     * The inner when has no else, so it must name every ProductType; adding a new product type
     * stops compilation until a branch is added here.
     */
    override fun createCommand(appInstallSource: Outcome.Pending): BaseAttributionEvent =
        when (appInstallSource) {
            is ProductType -> when (appInstallSource) {
                ProductType.SubscriptionProduct,
                ProductType.OneTimeProduct,
                ProductType.ConsumableProduct -> {

                    OnBoardingAttributes(1)
                }
                ProductType.NonConsumableProduct -> {

                    OnBoardingAttributes(2)
                }
            }

            else -> throw IllegalArgumentException("Unknown facebook app install source - $appInstallSource.")
        }
}
