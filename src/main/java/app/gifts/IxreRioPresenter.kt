package app.gifts

import app.mvp2.Presenter

/**
 * The daily gift screen's presenter: the gift taps, and the end of the claim animation of the gift
 * at a position.
 */
interface IxreRioPresenter : Presenter<IxreRioView>, IxreRioClickListener {

    fun onClaimAnimationFinished(position: Int)
}
