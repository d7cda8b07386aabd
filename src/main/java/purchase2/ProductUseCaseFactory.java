/*
 * Dagger factory that builds a new SellatorChecker on each get call, from a FlagSource and a
 * PurchaseResultSource drawn from their providers.
 */
package purchase2;

import app.source.FlagSource;

import billing.PurchaseResultSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductUseCaseFactory implements Factory {

    private final Provider<PurchaseResultSource> resultProvider;

    private final Provider<FlagSource> purchaseProvider;

    public ProductUseCaseFactory(Provider<FlagSource> purchaseProvider, Provider<PurchaseResultSource> resultProvider) {
        this.purchaseProvider = purchaseProvider;
        this.resultProvider = resultProvider;
    }

    @Override
    public Object get() {
        // Argument order is the FlagSource first and the PurchaseResultSource second, the reverse
        // of the field declaration order.
        return new SellatorChecker(this.purchaseProvider.get(), this.resultProvider.get());
    }
}
