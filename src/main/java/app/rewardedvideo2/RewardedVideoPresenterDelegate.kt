/*
 * Drives a rewarded video for one unlockable reward. setContentReward displays the reward and runs
 * the load use case in showJob; on success, startLoadingReward runs the show use case in loadJob
 * on the view's scope. A show result waits until the view is attached, then either hands the
 * reward to the callbacks or, like any load or show failure, goes through requestReward, which
 * opens a no-connection screen or awaits dismissal. The reward is also kept in the FlagState
 * holder so attachView can hand it out after the view returns, and attach and detach are published
 * on a conflated channel.
 */
package app.rewardedvideo2

import ads.usecase.RewardedVideoShowUseCase.ShowParams
import analytics.event.AdvtPlacement
import analytics.event.TrackingEvent
import analytics.event.TrackingEvent.ImpressionData
import analytics.event.TrackingEvent.SubSource
import app.billing6.UnlockTarget
import app.flow.pipeline.peekFailure
import app.flow.pipeline.peekSuccess
import app.flow.pipeline.peekSuccessSuspending
import app.navigation.OpenScreenRequest
import app.navigation2.Screen2
import app.navigation2.ScreenType
import app.presenter2.PresenterDelegate
import app.screen.data3.CommonNoConnectionScreenData
import app.mvp3.BaseView
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import usecase.invoke
import kotlin.reflect.KClass

/**
 * Video reward presenter for Feature-Presenter part of video reward interaction.<br></br>
 * Note: It is required to obtain [RewardedVideoPresenterDelegate.Callbacks] implementation.
 *
 * @param <ContentRewardT> reward content type
 */
class RewardedVideoPresenterDelegate<ContentRewardT : UnlockTarget>(
    dependencies: RewardedVideoDependencies,
    private val rewardedVideoSource: AdvtPlacement,
    private val autoClose: Boolean,
    callbacksClass: KClass<out RewardedVideoPresenterDelegate.Callbacks<ContentRewardT>>
) : PresenterDelegate<ScreenPresenter, RewardedVideoPresenterDelegate.Callbacks<ContentRewardT>>(
    ScreenPresenter::class,
    callbacksClass
), ScreenView {

    private val loadRewardedVideoUseCase = dependencies.loadRewardedVideo
    private val showRewardedVideoUseCase = dependencies.showRewardedVideo
    private val rewardedVideoStateHolder = dependencies.rewardedVideoStateHolder
    private val sendAnalytics = dependencies.sendAnalytics
    private val contentRewardToAnalyticsParamsMapper = dependencies.contentRewardToAnalyticsParamsMapper
    private val pushScreenAsync = dependencies.pushScreenAsync
    private val asyncPush = dependencies.asyncPush

    /**
     * Conflated, so each new subscription first receives the latest state; awaitViewAttached
     * returns at once if the view is already attached.
     */
    private val viewStates: BroadcastChannel<ViewState> = ConflatedBroadcastChannel()

    /**
     * resetContent hides this reward but keeps the reference, so it can still be passed to
     * onRewardEarned afterwards.
     */
    private var contentReward: ContentRewardT? = null
    /**
     * Reused for the analytics event sent on cancel or detach.
     */
    private var currentRequest: ImpressionData? = null

    /**
     * showJob runs the load use case on the delegate's scope, and loadJob runs the show use case
     * on the view's scope.
     */
    private var showJob: Job? = null
    private var loadJob: Job? = null

    /**
     * rewardPending is set only on the asyncPush path of requestReward and cleared when either job
     * starts; retryPending carries over attaches while the stored reward is not yet visible.
     */
    private var rewardPending: Boolean = false
    private var retryPending: Boolean = false

    /**
     * Opens a fresh subscription on each call, so only the latest state and later ones are seen.
     */
    private suspend fun awaitViewAttached() {
        viewStates.openSubscription()
            .consumeAsFlow()
            .first { it == ViewState.Attached }
    }

    /**
     * Shared retry path: a load failure passes 1, a show failure 2 and an unearned reward 3; the
     * number is used only in the no-connection screen data.
     */
    private fun requestReward(screenShowReason: Int) {
        rewardedVideoStateHolder.clear()
        resetContent()

        if (asyncPush) {
            rewardPending = true
            pushScreenAsync.execute(
                OpenScreenRequest.ScreenRequestInput(
                    screen = Screen2(
                        ScreenType.NamedScreenType.NoConnectionScreenType,
                        CommonNoConnectionScreenData(screenShowReason)
                    )
                )
            )
        } else
            launch { getView()?.awaitDismiss() }
    }

    /**
     * Shows the loading state and asks the callbacks to hide the current reward, if any.
     */
    private fun resetContent() {
        getView()?.showLoading()
        contentReward?.let(callbacks::hideReward)
    }

    private fun startLoadingReward(
        impressionData: ImpressionData
    ) {
        // With no view, getView() is null, nothing is launched and loadJob becomes null.
        loadJob = getView()?.launch {
            val params = ShowParams(impressionData, autoClose)
            rewardPending = false
            showRewardedVideoUseCase.run(
                params
            ).peekSuccessSuspending { rewarded ->
                awaitViewAttached()
                // Reached only once the view is attached, so a result arriving while detached is
                // handled after the next attachView.
                resetContent()
                rewardedVideoStateHolder.clear()
                if (rewarded) {
                    contentReward?.let { callbacks.onRewardEarned(it) }
                } else {
                    onRewardNotEarned()
                }
            }.peekFailure { onShowFailed() }
        }
    }

    /** Cancels video reward showing. */
    fun cancelShow() {
        // Only the load stage in showJob is cancelled; a running loadJob is left alone.
        if (isShowJobActive()) {
            showJob?.cancel()
            resetContent()

            currentRequest?.let { request ->
                sendAnalytics(TrackingEvent.RewardedEvent(request, contentRewardToAnalyticsParamsMapper, 3, 0))
            }
        }
    }

    fun isRewardPending(): Boolean = rewardPending

    /**
     * Example: after the load succeeds, showJob ends but loadJob is active during the show, so
     * this still returns true.
     */
    fun isLoading(): Boolean {
        return isShowJobActive()
                || (loadJob?.isActive ?: false)
    }

    private fun isShowJobActive(): Boolean {
        return (showJob?.isActive ?: false)
    }

    private fun onRewardNotEarned() {
        requestReward(3)
    }

    private fun onLoadFailed() {
        requestReward(1)
    }

    private fun onShowFailed() {
        requestReward(2)
    }

    override fun detachView() {
        // Detached is published first, so a show result arriving now waits in awaitViewAttached
        // until the next attach.
        viewStates.trySend(ViewState.Detached)
        if (isShowJobActive()) {
            currentRequest?.let { request ->
                sendAnalytics(TrackingEvent.RewardedEvent(request, contentRewardToAnalyticsParamsMapper, 3, 0))
            }
        }
        super.detachView()
    }

    /**
     * Allows to set reward for further displaying.<br></br>
     * Note: replaces previously set reward if any. Does not stop
     * any running active loading or showing of video reward.
     */
    fun setContentReward(
        reward: ContentRewardT,
        subSource: SubSource? = null
    ) {
        // Hides the previous reward before the new one is displayed.
        contentReward?.let { callbacks.hideReward(it) }
        contentReward = reward
        callbacks.displayReward(reward)

        val impressionData = ImpressionData(rewardedVideoSource, subSource, reward)
        // Kept in the holder so attachView can hand the reward out if the view returns later.
        rewardedVideoStateHolder.selected = reward
        currentRequest = impressionData

        // While a load is running, the new reward and impression are stored but no second load
        // starts; the running load keeps its own impression data.
        if (!isShowJobActive()) {
            showJob = launch {
                rewardPending = false
                loadRewardedVideoUseCase.run(impressionData).peekSuccess {
                    getView()?.hideLoading()
                    startLoadingReward(impressionData)
                }.peekFailure { onLoadFailed() }
            }
        }
    }

    override fun attachView(view: BaseView) {
        super.attachView(view)
        // Every attach shows loading and hides the current reward before any stored reward is
        // handled.
        resetContent()

        // Hands out the reward kept in the state holder once it is visible again;
        // while it is not, the reward stays kept for a later attach.
        if (rewardedVideoStateHolder.isActive()) {
            // Also runs on a later attach while retryPending is still set from an earlier one.
            if (!isAttached || retryPending) {
                retryPending = !rewardedVideoStateHolder.isVisible

                if (!retryPending) {
                    val unlockTarget = rewardedVideoStateHolder.selected
                    // The holder's value is checked only against UnlockTarget; null passes the
                    // check and is skipped by let, and the cast to ContentRewardT is unchecked.
                    if (unlockTarget is UnlockTarget?) {
                        @Suppress("UNCHECKED_CAST")
                        unlockTarget?.let {
                            // Launched on the view's scope because onRewardEarned suspends.
                            getView()?.launch {
                                callbacks.onRewardEarned(unlockTarget as ContentRewardT)
                            }
                        }
                    }
                }
            }

            // The reward is kept while retryPending is set, so the next attach can try again.
            if (!retryPending) rewardedVideoStateHolder.clear()
        }
        // Sent last, so a waiting show result resumes only after the stored reward has been
        // handled.
        viewStates.trySend(ViewState.Attached)
    }

    private sealed class ViewState {

        object Detached : ViewState()

        object Attached : ViewState()
    }

    /**
     * displayReward and hideReward are called per reward as it is set or reset; onRewardEarned
     * runs inside coroutines once the view is attached.
     */
    interface Callbacks<ContentRewardT : UnlockTarget> : PresenterDelegate.PresenterCallbacks {

        /**
         * Called when user earned reward during video reward viewing.
         *
         * @param reward earned reward item
         */
        suspend fun onRewardEarned(reward: ContentRewardT)

        fun displayReward(reward: ContentRewardT)

        fun hideReward(reward: ContentRewardT)
    }
}
