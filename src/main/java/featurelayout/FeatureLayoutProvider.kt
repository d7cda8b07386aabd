package featurelayout

import pagetype.OnBoardingPageType

/**
 * Gives the feature layout of each onboarding page type.
 */
interface FeatureLayoutProvider {

    fun createPageAdapter(page: OnBoardingPageType): FeatureLayoutPresenter
}
