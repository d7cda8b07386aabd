package app.mysterybox

import app.mvp2.Presenter
import app.rewardedvideo2.ScreenView

/**
 * The reward screen's presenter: the claim and no-thanks taps, and the ends of the claim button's
 * fade-in and of the star count.
 */
interface MysteryBoxView : Presenter<RewardView>, ScreenView {

    fun onClaimClick()

    fun onNoThanksClick()

    fun onClaimButtonShown()

    fun onStarsCountAnimationEnd()
}
