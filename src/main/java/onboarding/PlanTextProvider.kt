package onboarding

import pagetype.OnBoardingPageType

/**
 * The texts of the interactive onboarding pages: the price line, the buttons, the two links and
 * the toggle title.
 */
interface PlanTextProvider {

    fun getPageText(pageType: OnBoardingPageType, pricingInfo: PriceRequest, icPrice: String?): String

    fun getContinueButtonText(): String

    fun getPolicyLinkText(pageType: OnBoardingPageType): String

    fun getSecondaryLinkText(pageType: OnBoardingPageType): String

    fun getToggleTitle(pageType: OnBoardingPageType): String

    fun getNextButtonText(): String
}
