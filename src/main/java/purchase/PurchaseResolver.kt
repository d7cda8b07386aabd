package purchase

import analytics7.PurchaseInfo
import app.either.Either
import com.dradario.piano.domain.exception.Failure

/**
 * Buys and restores the store's products and reads their prices, once the store is initialized.
 */
interface PurchaseResolver {
    val currencySymbol: String

    suspend fun purchase(sku: String, info: PurchaseInfo): Either<Failure, Unit>

    suspend fun restorePurchases(): Either<Failure, Unit>

    suspend fun awaitInitialization(): Either<Failure, Unit>

    suspend fun loadPrice(sku: String): Either<Failure, String>

    suspend fun fetchPriceDescription(sku: String): Either<Failure, String>

    suspend fun loadPriceDescription(sku: String): Either<Failure, String>
}
