package app.ui.rewardedvideo

import app.billing6.UnlockTarget
import app.rewardedvideo2.RewardedVideoPresenterDelegate

/**
 * A presenter whose rewarded video unlocks an UnlockTarget: the rewarded-video delegate tells it
 * when the reward was earned and when to show or hide the target's pending state.
 */
interface RewardedVideoView : RewardedVideoPresenterDelegate.Callbacks<UnlockTarget>
