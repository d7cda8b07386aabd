/*
 * Provides the screen view states of a rewarded-video fragment by calling back into it: loading
 * changes go to the fragment's presenter view, and dialogs are built on its host activity. At most
 * one message dialog is kept open at a time. The no-video-ads notice becomes a suspending wait
 * that ends when the user dismisses it.
 */
package app.rewardedvideo

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import animation2.TouchableLayout
import app.presenter3.BaseViewDelegate
import app.rewardedvideo2.ScreenPresenter
import app.rewardedvideo2.ScreenView
import app.ui.util2.CancelCallbackListener
import com.dradario.piano.android.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class RewardedVideoViewDelegate : BaseViewDelegate<ScreenView, RewardedVideoViewDelegate.RewardedVideoView>(ScreenView::class, RewardedVideoViewDelegate.RewardedVideoView::class), ScreenPresenter {

    override fun hideLoading() {
        callbacks.getPresenterView().hideLoading()
    }

    /**
     * With no host activity nothing is shown and the callback never runs. Otherwise either the OK
     * button or a cancel runs it. This dialog is not stored in the dialog field, so hideDialog
     * does not close it.
     */
    fun showNoVideoAdsDialog(onNoVideoAdsDialogDismissed: () -> Unit) {
        val activity = callbacks.getHostActivity()
        if (activity != null) {
            AlertDialog.Builder(activity)
                    .setMessage(R.string.message_ad_is_not_available)
                    .setPositiveButton(android.R.string.ok) { _, _ -> onNoVideoAdsDialogDismissed() }
                    .setOnCancelListener(CancelCallbackListener(onNoVideoAdsDialogDismissed))
                    .create()
                    .show()
        }
    }

    override suspend fun awaitDismiss() {
        // Returning early matters because showNoVideoAdsDialog would show nothing without an
        // activity, and the continuation would then never resume.
        if (callbacks.getHostActivity() == null) return
        // The isActive check keeps a cancelled or already resumed continuation from being resumed.
        suspendCancellableCoroutine<Unit> { cont ->
            showNoVideoAdsDialog { if (cont.isActive) cont.resume(Unit) }
        }
    }

    override fun showLoading() {
        callbacks.getPresenterView().showLoading()
    }

    /**
     * The view states of BaseView, for the presenter delegate that drives this one: the screen's
     * main-thread dispatcher, and a message dialog on the host activity (none while detached).
     */
    override val router: CoroutineDispatcher
        get() = Dispatchers.Main.immediate

    /**
     * The message dialog opened by showDialog, or null; only showDialog and hideDialog change it.
     */
    private var dialog: AlertDialog? = null

    /**
     * An empty state here only ends the loading indicator and shows nothing else.
     */
    override fun showEmpty() {
        hideLoading()
    }

    /**
     * Errors reuse the message dialog with an empty title.
     */
    override fun showError(message: String) {
        showDialog("", message)
    }

    override fun showDialog(title: String, message: String) {
        // Closing the previous dialog first keeps one open at a time. When detached, the old one
        // is still closed and the field stays null.
        hideDialog()
        val activity = callbacks.getHostActivity() ?: return
        // show() builds and displays the dialog in one step; with a null listener, the OK button
        // just dismisses it.
        dialog = AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
    }

    override fun hideDialog() {
        // With no dialog open, only the null assignment has an effect.
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Callbacks the hosting fragment must supply: the view that shows loading, and the activity
     * that dialogs are built on, which is null when detached.
     */
    interface RewardedVideoView : BaseViewDelegate.ViewCallbacks {

        fun getPresenterView(): TouchableLayout

        fun getHostActivity(): Activity?
    }
}
