package app.ui.onboarding2

import app.onboarding9.ComponentContract
import onboarding.OnBoardingPage

/**
 * The fancy-video onboarding as its presenter drives it: the feature pages over the video, the
 * arrow and the action button.
 */
interface OnBoardingView : ComponentContract {

    fun setPages(pagesData: Array<OnBoardingPage>)

    fun showPage(pageNumber: Int)

    fun showArrow()

    fun enableActionButton()

    fun disableActionButton()

    fun setContinueButtonText()
}
