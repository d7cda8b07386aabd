package app.selrovex

import analytics.moreapps.MoreAppsScreenEvent

sealed class SelrovexProduct(private val productId: String) : MoreAppsScreenEvent.EventSource() {

    object SelrovexProductDefault : SelrovexProduct("selrovex")

    /**
     * The analytics key is the product id, so the default object reports "selrovex".
     */
    override val key get() = productId

}
