/*
 * Buying and restoring a product by id return Either a Failure or Unit; ownership is a boolean
 * query by the same id.
 */
package app.service;

import app.either.Either;

import com.dradario.piano.domain.exception.Failure;

import kotlin.Unit;

public interface PurchaseService {
    Either<Failure, Unit> purchaseProduct(String productId);

    Either<Failure, Unit> restorePurchase(String productId);

    void clearCache();

    boolean isProductOwned(String productId);
}
