/*
 * Bundles the use cases, state holder, analytics sender and screen opener that the rewarded video
 * delegate copies into its own fields when constructed.
 */
package app.rewardedvideo2

import ads.usecase.RewardAdvtUseCase
import ads.usecase.RewardedVideoShowUseCase
import analytics.event.AnalyticsParamsProvider
import app.analytics.usecase.SendAnalyticsUseCase
import app.navigation.OpenScreenRequestAction
import app.state.FlagState

/**
 * asyncPush selects whether a retry opens a screen or waits for the view's dismissal.
 */
class RewardedVideoDependencies(
    val loadRewardedVideo: RewardAdvtUseCase,
    val showRewardedVideo: RewardedVideoShowUseCase,
    val rewardedVideoStateHolder: FlagState,
    val sendAnalytics: SendAnalyticsUseCase,
    val contentRewardToAnalyticsParamsMapper: AnalyticsParamsProvider,
    val pushScreenAsync: OpenScreenRequestAction,
    val asyncPush: Boolean
)
