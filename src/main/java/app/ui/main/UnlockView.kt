package app.ui.main

import app.mvp2.View2
import app.purchase.price.ViewLifecycle
import app.rewardedvideo2.ScreenPresenter

/**
 * The locked-song screen (app.ui.premium.UnlockFragment): the song's title, its animations, the
 * ways to unlock it (a video through the telly, premium through the crown) and the price.
 */
interface UnlockView : View2, ViewLifecycle, ScreenPresenter {

    fun setSongTitle(songName: String)

    fun startRaysRotation()

    fun playFirstClouds()

    fun playSecondClouds()

    fun playYellowShine()

    fun showSpinner()

    fun hideSpinner()

    fun hideTelly()

    fun hideCrown()

    fun hideVideoHint()

    fun hideUnlockButton()

    fun hidePremiumHint()

    fun hideSongsButton()

    fun setPriceText(price: String?)
}
