package app.purchase4

import app.purchase.price.ViewLifecycle

/**
 * The split purchase dialog: the song's cover, the open-song and premium buttons' texts and the
 * premium price with its loading placeholder; a ViewLifecycle, as the price presenter it hands its
 * price to needs.
 */
interface PurchaseView : ViewLifecycle {

    fun showPriceLoaded()

    fun setTitleText2()

    fun setButtonTexts2()

    fun setBodyText2(text: CharSequence?)

    fun loadSongCover(imageName: String, imageUrl: String)
}
