/*
 * Resolves store product ids for a purchase type: run narrows the general PurchaseType input to
 * the subclass's type and passes it to resolveProductIds.
 */
package purchase2

import app.either.Either
import app.preferences2.BaseUseCase
import com.dradario.piano.domain.exception.Failure

abstract class BaseProductUseCase<PurchaseTypeT : PurchaseType> : BaseUseCase<PurchaseType, List<String>>() {

    protected abstract suspend fun resolveProductIds(purchaseType: PurchaseTypeT): Either<Failure, List<String>>

    override suspend fun run(input: PurchaseType): Either<Failure, List<String>> {
        @Suppress("UNCHECKED_CAST")
        return resolveProductIds(input as PurchaseTypeT)
    }
}
