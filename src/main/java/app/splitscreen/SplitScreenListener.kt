package app.splitscreen

/**
 * The split screen's buttons (app.ui.premium.UnlockFragment): the telly and the unlock button
 * play a video for the song, the crown and the purchase button buy it, the songs button goes back
 * to the song list.
 */
interface SplitScreenListener {

    fun onTellyClicked()

    fun onCrownClicked()

    fun onSongsClicked()

    fun onUnlockClicked()

    fun onPurchaseClicked()
}
