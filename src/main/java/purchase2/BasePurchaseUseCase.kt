/*
 * Runs a purchase in two steps. A subclass first turns the purchase type into a single product ID,
 * and the resolver then buys that ID with the request's purchase info. run is final, so every
 * subclass keeps this order and can only change the ID lookup.
 */
package purchase2

import analytics7.PurchaseInfo
import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.preferences2.BaseUseCase2
import com.dradario.piano.domain.exception.Failure
import purchase.PurchaseResolver

abstract class BasePurchaseUseCase<PurchaseTypeT : PurchaseType>(
    private val purchaseResolver: PurchaseResolver,
    name: String
) : BaseUseCase2<BasePurchaseUseCase.PurchaseRequest<PurchaseTypeT>, Unit>() {

    final override suspend fun run(params: PurchaseRequest<PurchaseTypeT>): Either<Failure, Unit> {
        val purchase = params.purchaseType
        return resolvePurchase(purchase).flatMapSuspending { productId ->
            purchaseResolver.purchase(productId, params.purchaseInfo)
        }
    }

    /**
     * Returning a Failure here ends the purchase before the resolver is called.
     */
    protected abstract suspend fun resolvePurchase(purchaseType: PurchaseTypeT): Either<Failure, String>

    open class PurchaseRequest<PurchaseTypeT : PurchaseType>(
        val purchaseType: PurchaseTypeT,
        val purchaseInfo: PurchaseInfo
    )

}
