/*
 * No-argument action passed to refreshPurchases; it calls finishPurchaserInit.
 */
package billing

internal class FinishInitAction(private val purchaser: BasePurchaser<*>) : () -> Unit {

    override fun invoke() {
        purchaser.finishPurchaserInit()
    }
}
