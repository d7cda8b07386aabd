/*
 * Adapts the cancel-failure step to a function, forwarding product and error to onClearError.
 */
package billing

internal class ClearErrorHandler(private val callback: BasePurchaserInitCallback) : (IaProduct, Throwable) -> Unit {

    override fun invoke(product: IaProduct, throwable: Throwable) {
        callback.onClearError(product, throwable)
    }
}
