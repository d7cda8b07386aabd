/*
 * Provides a base presenter for screens that show a rewarded video, built around a
 * RewardedVideoPresenterDelegate. Unless a delegate is passed in, it is built from the
 * dependencies, placement, autoClose flag and callbacks class. It is appended after any child
 * delegates in the list given to BasePresenter2, so it is always the last delegate in that list.
 * Subclasses reach the same instance through rewardedVideoDelegate and override onRewardedResult
 * to react when showItem gets an Empty result.
 */
package app.ui.rewardedvideo

import analytics.event.AdvtPlacement
import app.billing6.UnlockTarget
import app.mvp2.BasePresenter2
import app.mvp2.View2
import app.presenter2.PresenterDelegate
import app.rewardedvideo2.RewardedVideoDependencies
import app.rewardedvideo2.RewardedVideoPresenterDelegate
import app.rewardedvideo2.ScreenPresenter
import app.rewardedvideo2.ScreenView
import unlock.ResultBase
import kotlin.reflect.KClass

abstract class BaseRewardedPresenter<ViewT, ContentRewardT : UnlockTarget>(
    dependencies: RewardedVideoDependencies,
    rewardedVideoSource: AdvtPlacement,
    autoClose: Boolean,
    rewardedDelegateCallbacksClass: KClass<out RewardedVideoPresenterDelegate.Callbacks<ContentRewardT>>,
    childPresenterDelegates: List<PresenterDelegate<*, *>> = emptyList(),
    rewardedVideoPresenterDelegate: RewardedVideoPresenterDelegate<ContentRewardT> =
        RewardedVideoPresenterDelegate(
            dependencies = dependencies,
            rewardedVideoSource = rewardedVideoSource,
            autoClose = autoClose,
            callbacksClass = rewardedDelegateCallbacksClass
        )
) : BasePresenter2<ViewT>(childPresenterDelegates + listOf(rewardedVideoPresenterDelegate)),
    ScreenView, RewardedVideoPresenterDelegate.Callbacks<ContentRewardT> where ViewT : View2, ViewT : ScreenPresenter {

    /**
     * This is the same instance that was registered with BasePresenter2, so calls made through it
     * act on the delegate the base presenter drives.
     */
    protected val rewardedVideoDelegate: RewardedVideoPresenterDelegate<ContentRewardT> =
        rewardedVideoPresenterDelegate

    override fun showItem(loadingResult: ResultBase, i: Int) {
        // Only the empty result (the no-connection screen's) triggers onRewardedResult; any other
        // result and the index are ignored.
        if (loadingResult is ResultBase.Empty) {
            onRewardedResult()
        }
    }

    /**
     * Does nothing by default, so an Empty result has no effect unless a subclass overrides this.
     */
    protected open fun onRewardedResult() {}
}
