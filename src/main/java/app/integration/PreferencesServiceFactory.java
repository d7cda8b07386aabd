/*
 * Creates a new InterstitialPromoGate over the ConfigPromoController its provider supplies. The
 * controller is fetched on each get(), and a separate gate object is returned every time.
 */
package app.integration;

import promo.controller.ConfigPromoController;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferencesServiceFactory implements Factory {
    private final Provider<ConfigPromoController> preferencesProvider;


    public PreferencesServiceFactory(Provider<ConfigPromoController> provider) {
        this.preferencesProvider = provider;
    }

    @Override
    public Object get() {
        ConfigPromoController configPromoController = this.preferencesProvider.get();
        return new InterstitialPromoGate(configPromoController);
    }
}
