package app.onboardingprice

import app.onboarding7.OnboardingLayouts
import app.onboarding7.StartGamePage
import featurelayout.FeatureLayoutPresenter
import featurelayout.FeatureLayoutProvider
import pagetype.OnBoardingPageType

/**
 * The feature layouts of the price onboarding's pages (PlanStepTable.priceSteps()): the first three
 * pages share the trial onboarding's text layouts, the plans page shows the title layout.
 */
class PriceOnboardingLayouts : FeatureLayoutProvider {

    private val pageLayouts = OnboardingLayouts()

    private val plansLayout = StartGamePage()

    override fun createPageAdapter(page: OnBoardingPageType): FeatureLayoutPresenter {
        return if (page == OnBoardingPageType.MULTISUBS) plansLayout else pageLayouts.createPageAdapter(page)
    }
}
