package com.dradario.piano.domain.exception

/**
 * Why buying, restoring or reading a price of a store product failed.
 */
sealed class PurchaseFailure : Failure.FeatureFailure() {

    object PurchaserNotInitialized : PurchaseFailure()
    object PurchaseAborted : PurchaseFailure()
    data class ProductNotFound(val sku: String) : PurchaseFailure()
    data class ProductPriceNotFound(val sku: String) : PurchaseFailure()
    data class PurchaserInitializationFailure(val error: Throwable) : PurchaseFailure()
    data class PurchaseError(val error: Throwable) : PurchaseFailure()

}
