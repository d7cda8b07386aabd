package app.purchase4

import app.mvp2.View2

/**
 * The split purchase dialog: the song's cover, the open-song and premium buttons' texts and the
 * premium price with its loading placeholder.
 */
interface PurchaseView : View2 {

    fun showPriceLoading()

    fun showPriceLoaded()

    fun setTitleText2()

    fun setButtonTexts2()

    fun setBodyText2(text: CharSequence?)

    fun loadSongCover(imageName: String, imageUrl: String)
}
