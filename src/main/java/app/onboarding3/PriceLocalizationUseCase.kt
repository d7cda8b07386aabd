/*
 * Resolves a product id from the trial flag and period, then loads that product's price and its
 * price description, and returns them as the pair (price, description).
 */
package app.onboarding3

import purchase.PurchaseResolver
import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.preferences2.BaseUseCase2
import com.dradario.piano.domain.exception.Failure

class PriceLocalizationUseCase(
    private val subscriptionUseCase: SubscriptionIdUseCase,
    private val purchaseResolver: PurchaseResolver
) : BaseUseCase2<SubscriptionIdUseCase.Input, Pair<String, String>>() {

    override suspend fun run(params: SubscriptionIdUseCase.Input): Either<Failure, Pair<String, String>> {
        // Each step runs only after a Right, so the first Failure, whether from the id lookup or
        // from either load, is returned and any later loads are skipped.
        return subscriptionUseCase.run(params).flatMapSuspending { skuId ->
            purchaseResolver.loadPrice(skuId).flatMapSuspending { productPrice ->
                purchaseResolver.loadPriceDescription(skuId).flatMapSuspending { introPrice ->
                    Either.Right(productPrice to introPrice)
                }
            }
        }
    }
}
