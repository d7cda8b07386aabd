package app.rewarded

/**
 * Told when the user has earned the reward of a rewarded video.
 */
interface RewardCallback {
    fun onRewarded()
}
