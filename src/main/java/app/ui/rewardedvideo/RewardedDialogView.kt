package app.ui.rewardedvideo

import app.mvp2.View2
import app.rewardedvideo2.ScreenPresenter

/**
 * The view of a rewarded-video dialog (unlock.dialog.UnlockForRewardedDialog): it shows its close
 * button on demand and hands dialog events on to its presenter.
 */
interface RewardedDialogView : View2, ScreenPresenter {

    fun showCloseButton()

    suspend fun dispatchToPresenter()
}
