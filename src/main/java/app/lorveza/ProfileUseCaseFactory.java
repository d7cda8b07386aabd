package app.lorveza;

import app.providers.HasPremium;
import purchase.Provider;

/**
 * Creates a new PremiumFeatureList around the provided HasPremium on each call.
 */
public final class ProfileUseCaseFactory implements Provider {

    private final inject.Provider<HasPremium> profileProvider;

    public ProfileUseCaseFactory(inject.Provider<HasPremium> profileProvider) {
        this.profileProvider = profileProvider;
    }

    @Override
    public Object get() {
        HasPremium hasPremium = profileProvider.get();

        return new PremiumFeatureList(
                hasPremium
        );
    }
}
