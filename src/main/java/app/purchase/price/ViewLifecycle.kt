package app.purchase.price

import app.mvp3.BaseView

/**
 * A view that shows a product price: a loading placeholder until the price is known, then the
 * price itself.
 */
interface ViewLifecycle : BaseView {

    fun showPriceLoading()

    fun showPriceInfo()
}
