package app.integration;

import promo.controller.ConfigPromoController;

import factories.DependencyFactory;
import injection.DependencyProvider;

/**
 * Each get() wraps the provided ConfigPromoController in a new InterstitialPromoGate. Nothing is
 * kept between calls.
 */
public final class PreferencesServiceFactory implements DependencyFactory {
    private final DependencyProvider<ConfigPromoController> preferencesProvider;


    public PreferencesServiceFactory(DependencyProvider<ConfigPromoController> provider) {
        this.preferencesProvider = provider;
    }

    @Override
    public Object get() {
        ConfigPromoController configPromoController = this.preferencesProvider.get();
        return new InterstitialPromoGate(configPromoController);
    }
}
