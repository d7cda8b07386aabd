/*
 * Bridges purchase observer callbacks to a suspended coroutine: purchase and restore outcomes
 * resume it with success, cancellation resumes it with an aborted failure, and errors are handed
 * to the purchaser to report. Its coroutine scope is borrowed from the purchaser.
 */
package purchase

import app.either.Either
import app.flow.pipeline.successUnit
import app.providers.PreferencesPremiumStateUpdater
import app.wrappers.PurchaseObserver
import billing.IaProduct
import com.dradario.piano.domain.exception.Failure
import com.dradario.piano.domain.exception.PurchaseFailure
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.resume

internal class PurchaseCallback(
    private val purchaser: AndroidPurchaser,
    private val continuation: CancellableContinuation<Either<Failure, Unit>>,
    premiumStateUpdater: PreferencesPremiumStateUpdater
) : PurchaseObserver(premiumStateUpdater), CoroutineScope by purchaser {

    override fun onPurchased(product: IaProduct) {
        super.onPurchased(product)
        // The isActive check keeps the continuation from being resumed twice, which would throw,
        // when several callbacks fire or the caller was cancelled.
        if (continuation.isActive) {
            continuation.resume(successUnit)
        }
    }

    /**
     * Unlike the other callbacks, cancellation does not call the superclass handler.
     */
    override fun onPurchaseCancelled(product: IaProduct) {
        if (continuation.isActive) {
            continuation.resume(Either.Left(PurchaseFailure.PurchaseAborted))
        }
    }

    override fun onPurchaseFailed(product: IaProduct, error: Throwable) {
        super.onPurchaseFailed(product, error)
        purchaser.notifyFailure(continuation, PurchaseFailure.PurchaseError(error))
    }

    override fun onPurchaseRestored(product: IaProduct?) {
        super.onPurchaseRestored(product)
        if (continuation.isActive) {
            continuation.resume(successUnit)
        }
    }
}
