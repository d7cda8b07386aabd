/*
 * Creates a new EventFilterRegistrar over the ConfigPromoController from its provider, resolving
 * the controller at each get() call. It takes the same input type as PreferencesServiceFactory.
 */
package app.integration;

import promo.controller.ConfigPromoController;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StorageServiceFactory implements Factory {
    private final Provider<ConfigPromoController> storageProvider;

    public StorageServiceFactory(Provider<ConfigPromoController> provider) {
        this.storageProvider = provider;
    }

    @Override
    public Object get() {
        ConfigPromoController configPromoController = this.storageProvider.get();
        return new EventFilterRegistrar(configPromoController);
    }
}
