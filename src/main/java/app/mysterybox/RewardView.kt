package app.mysterybox

import app.rewardedvideo2.ScreenPresenter

/**
 * The reward screen (rewards.ui.RewardFragment): the gift that opens into a star count, the claim
 * button with its multiplier, the spinner button and the no-thanks link.
 */
interface RewardView : ScreenPresenter {

    fun showSpinnerButton()

    fun hideSpinnerButton()

    fun showNoThanksButton()

    fun hideNoThanksButton()

    fun setVideoVisible(visible: Boolean)

    fun playGiftAnimation()

    /**
     * Counts the shown stars from range.first to range.last.
     */
    fun animateStarsCount(range: IntRange)

    fun setStarCount(value: Int)

    fun showRewardContent()

    fun hideRewardControls()
}
