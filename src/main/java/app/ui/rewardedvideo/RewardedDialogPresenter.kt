package app.ui.rewardedvideo

import app.mvp2.Presenter

/**
 * The presenter of a rewarded-video dialog: told when the close button is clicked and when the
 * view dispatches a dialog event.
 */
interface RewardedDialogPresenter<ViewT : RewardedDialogView> : Presenter<ViewT> {

    fun onCloseClick()

    fun onDialogEvent()
}
