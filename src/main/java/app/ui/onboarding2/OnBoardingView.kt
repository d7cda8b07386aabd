package app.ui.onboarding2

import app.mvp2.View2
import onboarding.OnBoardingPage

/**
 * The fancy-video onboarding as its presenter drives it: the feature pages over the video, the
 * arrow and the action button.
 */
interface OnBoardingView : View2 {

    fun setPages(pagesData: Array<OnBoardingPage>)

    fun showPage(pageNumber: Int)

    fun showArrow()

    fun enableActionButton()

    fun disableActionButton()

    fun setContinueButtonText()
}
