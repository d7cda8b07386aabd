/*
 * A provider that builds a new GetAvailableCategories on every call, wrapping whatever HasPremium
 * the injected provider returns at that moment.
 */
package app.lorveza;

import app.providers.HasPremium;
import javax.inject.Provider;

public final class StatsUseCaseFactory implements Provider {

    private final javax.inject.Provider<HasPremium> profileProvider;

    public StatsUseCaseFactory(javax.inject.Provider<HasPremium> profileProvider) {
        this.profileProvider = profileProvider;
    }

    @Override
    public Object get() {
        HasPremium premiumFeatureList = this.profileProvider.get();

        return new GetAvailableCategories(
                premiumFeatureList
        );
    }
}
