package app.lorveza;

import app.providers.HasPremium;
import purchase.Provider;

/**
 * Creates a new GetAvailableCategories on each call. The local variable holds a HasPremium.
 */
public final class StatsUseCaseFactory implements Provider {

    private final inject.Provider<HasPremium> profileProvider;

    public StatsUseCaseFactory(inject.Provider<HasPremium> profileProvider) {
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
