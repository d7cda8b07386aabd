/*
 * Screen fragment base that shows rewarded video loading, empty, error and dialog states by
 * handing each call to a delegate. The delegate is created per instance by default and listed in
 * mvpDelegates for the MVP base. The host activity and the coroutine context come from the
 * fragment itself.
 */
package ui.screens

import android.app.Activity
import app.mvp2.Presenter
import app.mvp2.View2
import app.presenter3.BaseViewDelegate
import app.rewardedvideo.RewardedVideoViewDelegate
import app.rewardedvideo2.ScreenPresenter
import kotlin.coroutines.CoroutineContext

abstract class RewardedVideoFragment<ViewT : View2, PresenterT : Presenter<ViewT>>(
    private val rewardedVideoViewDelegate: RewardedVideoViewDelegate = RewardedVideoViewDelegate()
) : ScreenDataFragment<ViewT, PresenterT>(), ScreenPresenter, RewardedVideoViewDelegate.RewardedVideoView {

    /**
     * Builds a new list on each read, but it always holds the same delegate instance.
     */
    override val mvpDelegates: List<BaseViewDelegate<*, *>>
        get() = listOf(rewardedVideoViewDelegate)

    /**
     * Null when the fragment is not attached to an activity.
     */
    override fun getHostActivity(): Activity? = activity

    override val coroutineContext: CoroutineContext
        get() = super<ScreenDataFragment>.coroutineContext

    override fun hideLoading() {
        rewardedVideoViewDelegate.hideLoading()
    }

    override suspend fun awaitDismiss() = rewardedVideoViewDelegate.awaitDismiss()

    override fun showLoading() {
        rewardedVideoViewDelegate.showLoading()
    }

    override fun showEmpty() {
        rewardedVideoViewDelegate.showEmpty()
    }

    override fun showError(message: String) {
        rewardedVideoViewDelegate.showError(message)
    }

    override fun showDialog(title: String, message: String) {
        rewardedVideoViewDelegate.showDialog(title, message)
    }

    override fun hideDialog() {
        rewardedVideoViewDelegate.hideDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The activity's component, under the name that the subclasses call it.
     */
    protected fun appComponent() = activitySubComponent2
}
