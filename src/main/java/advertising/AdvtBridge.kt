package advertising

/**
 * Told by the ad manager when a rewarded ad grants its reward.
 */
interface AdvtBridge {
    fun onRewardGranted()
}
