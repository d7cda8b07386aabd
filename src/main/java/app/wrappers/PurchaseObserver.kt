/*
 * Reacts to billing callbacks: a purchase or a restore marks the user as premium, a failure is
 * logged, and a start or a cancel does nothing. Subclasses supply the CoroutineScope, and premium
 * updates are launched as coroutines in it, so each callback returns before the update has
 * finished.
 */
package app.wrappers

import app.helpers.AppHelpers
import app.providers.PreferencesPremiumStateUpdater
import billing.IaProduct
import billing.PurchaseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class PurchaseObserver(
    private val setUserHasPurchase: PreferencesPremiumStateUpdater
) : PurchaseCallback,
    CoroutineScope {

    override fun onPurchaseStarted(product: IaProduct) = Unit

    /**
     * Any restore grants premium, even when the product is null.
     */
    override fun onPurchaseRestored(product: IaProduct?) {
        launch {
            setUserHasPurchase.updatePremium(true)
        }
    }

    override fun onPurchased(product: IaProduct) {
        launch {
            setUserHasPurchase.updatePremium(true)
        }
    }

    override fun onPurchaseCancelled(product: IaProduct) = Unit

    override fun onPurchaseFailed(product: IaProduct, error: Throwable) {
        AppHelpers.logger.error(message = "exception while purchasing product: ", throwable = error)
    }
}
