/*
 * Binds the price presenter to every CommonFragmentF value, with SINGLE shown first.
 */
package app.purchase.price

import purchase.PurchaseResolver

class SingleProductPricePresenter(purchaseResolver: PurchaseResolver
): ProductPricePresenter<CommonFragmentF>(SingleProductSource(), SingleProductCallbacks::class, purchaseResolver) {

    /**
     * Narrows the callbacks type this presenter looks up to a dedicated interface.
     */
    interface SingleProductCallbacks: ProductPricePresenter.PriceCallbacks<CommonFragmentF>

    class SingleProductSource : ProductPricePresenter.ProductSource<CommonFragmentF> {
        private val products = CommonFragmentF.values()
        private val defaultProduct = CommonFragmentF.SINGLE

        override fun defaultProduct(): CommonFragmentF = defaultProduct

        override fun products(): Array<CommonFragmentF> = products
    }
}
