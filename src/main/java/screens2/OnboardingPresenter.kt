package screens2

import app.mvp2.Presenter

/**
 * The presenter of a content preview: the cancel button calls onPreviewClick, the confirm button
 * onContinueClick.
 */
interface OnboardingPresenter<ViewT : PreviewView> : Presenter<ViewT> {

    fun onPreviewClick()

    fun onContinueClick()
}
