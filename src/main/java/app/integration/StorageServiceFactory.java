package app.integration;

import promo.controller.ConfigPromoController;

import factories.DependencyFactory;
import injection.DependencyProvider;

/**
 * Each get() wraps the provided ConfigPromoController in a new EventFilterRegistrar. Nothing is
 * cached between calls.
 */
public final class StorageServiceFactory implements DependencyFactory {
    private final DependencyProvider<ConfigPromoController> storageProvider;

    public StorageServiceFactory(DependencyProvider<ConfigPromoController> provider) {
        this.storageProvider = provider;
    }

    @Override
    public Object get() {
        ConfigPromoController configPromoController = this.storageProvider.get();
        return new EventFilterRegistrar(configPromoController);
    }
}
