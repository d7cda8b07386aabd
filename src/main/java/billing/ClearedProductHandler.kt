package billing

/**
 * Forwards a successfully cleared product to the clear callback.
 */
internal class ClearedProductHandler(private val callback: PurchaseClearCallback) : (IaProduct) -> Unit {

    override fun invoke(product: IaProduct) {
        callback.onCleared(product)
    }
}
