/*
 * Function wrapper that reports a cancelled product to onCleared.
 */
package billing

internal class ClearedProductHandler(private val callback: BasePurchaserInitCallback) : (IaProduct) -> Unit {

    override fun invoke(product: IaProduct) {
        callback.onCleared(product)
    }
}
