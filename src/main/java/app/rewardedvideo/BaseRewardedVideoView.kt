/*
 * Base fragment for rewarded-video screens that forwards its loading, error, dialog and dismiss
 * calls to one RewardedVideoViewDelegate. The delegate is exposed as the fragment's lifecycle
 * binder, and the fragment answers the delegate's callbacks in turn, such as the host activity
 * lookup.
 */
package app.rewardedvideo

import android.app.Activity
import app.mvp.BaseMvpFragment3
import app.mvp2.Presenter
import app.mvp2.View2
import app.presenter3.BaseViewDelegate
import app.rewardedvideo2.ScreenPresenter

abstract class BaseRewardedVideoView<ViewT : View2, PresenterT : Presenter<in ViewT>>(delegate: RewardedVideoViewDelegate = RewardedVideoViewDelegate()) : BaseMvpFragment3<ViewT, PresenterT>(), ScreenPresenter, RewardedVideoViewDelegate.RewardedVideoView {

    /**
     * The constructor default gives each fragment its own delegate; subclasses reach it through
     * getDelegate.
     */
    private val delegate: RewardedVideoViewDelegate
    init {
        this.delegate = delegate
    }

    /**
     * A new one-element list is built on each read, exposing the delegate as the only binder.
     */
    override val lifecycleBinders: List<BaseViewDelegate<*, *>>
        get() = listOf(delegate)

    /**
     * Null while the fragment is not attached to an activity, in which case the delegate shows no
     * dialogs.
     */
    override fun getHostActivity(): Activity? {
        return activity
    }

    /**
     * Suspends until the no-video-ads dialog is dismissed, or returns at once when there is no
     * host activity.
     */
    override suspend fun awaitDismiss() = delegate.awaitDismiss()

    override fun hideLoading() {
        delegate.hideLoading()
    }

    override fun showLoading() {
        delegate.showLoading()
    }

    override fun showEmpty() {
        delegate.showEmpty()
    }

    override fun showError(message: String) {
        delegate.showError(message)
    }

    override fun showDialog(title: String, message: String) {
        delegate.showDialog(title, message)
    }

    override fun hideDialog() {
        delegate.hideDialog()
    }

    protected fun getDelegate(): RewardedVideoViewDelegate {
        return delegate
    }
}
