/*
 * Shows a price for the currently selected product and loads prices for every product when a view
 * attaches. For each product, the callbacks turn it into a product id, which PurchaseResolver
 * turns into a price string. Successful results go into the shared prices map that selectProduct
 * and showSelectedPrice read. Until a product's load succeeds, the view receives null for its
 * price.
 */
package app.purchase.price

import purchase.PurchaseResolver
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.peekSuccess
import app.presenter2.PresenterDelegate
import app.mvp3.BaseView
import app.mvp.ViewBase
import com.dradario.piano.domain.exception.Failure
import kotlin.reflect.KClass

/**
 * Presenter that fetches and displays product price
 */
open class ProductPricePresenter<ScreenProductT : Any>(
        source: ProductSource<ScreenProductT>,
        callbacksClass: KClass<out PriceCallbacks<ScreenProductT>>,
        private val purchaseResolver: PurchaseResolver
): PresenterDelegate<ViewLifecycle, ProductPricePresenter.PriceCallbacks<ScreenProductT>>(ViewLifecycle::class, callbacksClass), ViewBase {
    interface ProductSource<ScreenProductT: Any> {
        fun products(): Array<ScreenProductT>
        fun defaultProduct(): ScreenProductT
    }

    interface PriceCallbacks<ScreenProductT: Any>: PresenterDelegate.PresenterCallbacks {
        fun showPrice(productF: ScreenProductT, price: String?)
        suspend fun obtainPrice(productF: ScreenProductT): Either<Failure, String>
    }

    private val products: Array<ScreenProductT> = source.products()

    /**
     * Does not have to be one of products; if it is not, its price lookup always yields null.
     */
    private var selectedProduct: ScreenProductT = source.defaultProduct()
    /**
     * A failed load never writes an entry here, so that product keeps showing null. Entries
     * persist across later attachView calls.
     */
    private val prices = LinkedHashMap<ScreenProductT, String?>()

    override fun attachView(view: BaseView) {
        super.attachView(view)
        // Shows the view a state right away, with the price already in the map or null, before any
        // loading starts.
        showSelectedPrice()

        launch {
            // Each product's price is requested in its own job on the presenter's scope
            val jobCallback: ScreenProductT.() -> Job = jobCallback@{
                this@ProductPricePresenter.launch {
                    callbacks.obtainPrice(this@jobCallback)
                            .flatMapSuspending { obtainProductPrice(it) }
                            .peekSuccess { prices[this@jobCallback] = it }
                }
            }
            // Launches one job per product and waits for all of them, failed ones included. So the
            // closing redisplay happens once, after every request has ended.
            products.map(jobCallback).joinAll()
            showSelectedPrice()
        }
    }

    /**
     * A product selected while loads are running shows null until its own job stores a price or
     * the final redisplay runs.
     */
    fun selectProduct(product: ScreenProductT) {
        selectedProduct = product
        showSelectedPrice()
    }

    private fun showSelectedPrice() {
        callbacks.showPrice(selectedProduct, prices[selectedProduct])
    }

    private suspend fun obtainProductPrice(productId: String): Either<Failure, String> {
        return purchaseResolver.loadPrice(productId)
    }

}
