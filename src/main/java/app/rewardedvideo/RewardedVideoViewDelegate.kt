package app.rewardedvideo

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import animation2.TouchableLayout
import app.presenter3.BaseViewDelegate
import app.rewardedvideo2.ScreenPresenter
import app.rewardedvideo2.ScreenView
import app.ui.util2.CancelCallbackListener
import com.applovin.impl.sdk.b.f_2
import com.dradario.piano.android.R

class RewardedVideoViewDelegate : BaseViewDelegate<ScreenView, RewardedVideoViewDelegate.RewardedVideoView>(ScreenView::class, RewardedVideoViewDelegate.RewardedVideoView::class), ScreenPresenter {

    /**
     * Loading state is forwarded to the host's presenter view.
     */
    override fun hideLoading() {
        viewCallbacks.getPresenterView().hideLoading()
    }

    /**
     * Both the OK button and cancelling receive the callback. With no host activity, nothing is
     * shown and the callback never runs.
     */
    fun showNoVideoAdsDialog(onNoVideoAdsDialogDismissed: () -> Unit) {
        val activity = viewCallbacks.getHostActivity()
        if (activity != null) {
            AlertDialog.Builder(activity)
                    .setMessage(R.string.message_ad_is_not_available)
                    .setPositiveButton(android.R.string.ok, f_2(onNoVideoAdsDialogDismissed, 1))
                    .setOnCancelListener(CancelCallbackListener(onNoVideoAdsDialogDismissed))
                    .create()
                    .show()
        }
    }

    override suspend fun awaitDismiss() {
        showNoVideoAdsDialog {}
    }

    override fun showLoading() {
        viewCallbacks.getPresenterView().showLoading()
    }

    /**
     * Supplied by the hosting view: the view that shows loading, and the activity for dialogs,
     * which may be null.
     */
    interface RewardedVideoView : BaseViewDelegate.ViewCallbacks {

        fun getPresenterView(): TouchableLayout

        fun getHostActivity(): Activity?
    }
}
