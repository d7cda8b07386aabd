package app.timeline

import app.mvp2.View2

/**
 * The lightning offer screen: the discount and the countdown to the offer's end.
 */
interface LightningOfferView : View2 {

    fun setDiscount(discount: Int)

    fun setHours(time: Int)

    fun setMinutes(time: Int)

    fun setSeconds(time: Int)
}
