/*
 * Provides a base presenter for rewarded-video dialogs that hand their outcome back through the
 * navigation result router. Promos are disabled as soon as the presenter is built. attachView
 * either starts the close-button timer and gives the content reward to the delegate, or finishes
 * with no reward once the delegate has nothing loading or pending. Close, dialog events, back and
 * an Empty result all finish with null. Earning a reward marks it claimed, awaits claimReward and
 * then finishes with that reward. finishWithResult turns promos back on only when
 * hidePromosOnDismiss is set.
 */
package app.ui.rewardedvideo

import analytics.event.AdvtPlacement
import app.billing6.UnlockTarget
import app.navigation.ReturnResultAction
import app.navigation.ReturnResultUseCase
import app.rewardedvideo2.RewardedVideoDependencies
import app.rewardedvideo2.RewardedVideoPresenterDelegate
import domain.actions.ResetResolverAction
import domain.actions.ResolveAction
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unlock.ResultBase
import usecase.invoke
import kotlin.reflect.KClass

abstract class BaseRewardedVideoPresenter<ViewT : RewardedDialogView, ContentRewardT : UnlockTarget>(
    disablePromos: ResolveAction,
    private val enablePromos: ResetResolverAction,
    private val resultRouter: ReturnResultAction,
    dependencies: RewardedVideoDependencies,
    rewardedVideoSource: AdvtPlacement,
    private val hidePromosOnDismiss: Boolean,
    rewardedDelegateCallbacksClass: KClass<out RewardedVideoPresenterDelegate.Callbacks<ContentRewardT>>
) : BaseRewardedPresenter<ViewT, ContentRewardT>(
    dependencies = dependencies,
    rewardedVideoSource = rewardedVideoSource,
    autoClose = false,
    rewardedDelegateCallbacksClass = rewardedDelegateCallbacksClass
), RewardedDialogPresenter<ViewT> {

    init {
        disablePromos.execute()
    }

    /**
     * Once this is true, attachView skips the timer and reward setup and no longer finishes with a
     * null result.
     */
    private var rewardClaimed = false

    override fun attachView(view: ViewT) {
        super.attachView(view)
        if (isAttached()) {
            if (!rewardClaimed) {
                // Notify the view once the timeout has passed
                launch {
                    // 8000L ms is eight seconds.
                    delay(8000L)
                    view?.showCloseButton()
                }

                // If getContentReward returns null, the delegate is given no reward to unlock.
                getContentReward()?.let { rewardedVideoDelegate.setContentReward(it, null) }
            }
        } else {
            // The dialog ends with no reward only when the delegate is neither loading nor waiting
            // for a pending reward, and no reward has already been claimed.
            val delegateFinished = !rewardedVideoDelegate.isLoading() && !rewardedVideoDelegate.isRewardPending()
            if (delegateFinished && !rewardClaimed) {
                finishWithResult(null)
            }
        }
    }

    protected abstract fun getContentReward(): ContentRewardT?

    protected open fun finishWithResult(contentReward: ContentRewardT?) {
        if (hidePromosOnDismiss) {
            enablePromos.execute()
        }
        // Every exit path other than onRewardEarned passes null here, so buildResult must handle a
        // missing reward.
        val result = buildResult(contentReward)
        resultRouter(
            ReturnResultUseCase.Input(result)
        )
    }

    protected abstract fun buildResult(contentReward: ContentRewardT?): ResultBase

    override fun onCloseClick() {
        finishWithResult(null)
    }

    override fun onDialogEvent() {
        finishWithResult(null)
    }

    override fun onBackPressed() {
        finishWithResult(null)
    }

    override fun onRewardedResult() {
        finishWithResult(null)
    }

    /**
     * Both reward display callbacks are no-ops here, so the dialog shows nothing extra for the
     * reward.
     */
    override fun hideReward(contentReward: ContentRewardT) {}

    /**
     * rewardClaimed is set before claimReward suspends, so an attachView that runs during the
     * claim does not finish the dialog with null.
     */
    override suspend fun onRewardEarned(contentReward: ContentRewardT) {
        rewardClaimed = true
        claimReward(contentReward)
        finishWithResult(contentReward)
    }

    protected abstract suspend fun claimReward(contentReward: ContentRewardT)

    override fun displayReward(contentReward: ContentRewardT) {}

    companion object
}
