package app.ui.onboarding2

import app.mvp2.Presenter

/**
 * What the fancy-video onboarding reports: its action button and arrow, the two links of a
 * page, the page chosen in the page adapter and the pages hiding.
 */
interface OnBoardingPresenter : Presenter<OnBoardingView> {

    fun onActionButtonClick()

    fun onArrowClick()

    fun onLinkOneClicked()

    fun onLinkTwoClicked()

    fun onPagesHidden()

    fun stopVideo()

    fun selectPage(position: Int)
}
