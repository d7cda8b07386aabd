/*
 * Reports a refresh error to the purchaser, attributed to its store.
 */
package billing

internal class InitErrorHandler(private val purchaser: BasePurchaser<*>) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        purchaser.reportError(purchaser.store, throwable)
    }
}
