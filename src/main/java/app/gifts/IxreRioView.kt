package app.gifts

import app.flowutil.CategoryList
import app.mvp2.View2
import daily.gift.IxreRio

/**
 * The daily gift screen: the row of gifts, one of them active.
 */
interface IxreRioView : View2 {

    fun updateGift(index: Int, gift: IxreRio)

    fun showGifts(gifts: CategoryList<IxreRio>, active: IxreRio)
}
