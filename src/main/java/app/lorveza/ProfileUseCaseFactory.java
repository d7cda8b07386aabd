/*
 * A provider that builds a new PremiumFeatureList on every call, wrapping whatever HasPremium the
 * injected provider returns at that time.
 */
package app.lorveza;

import app.providers.HasPremium;
import javax.inject.Provider;

public final class ProfileUseCaseFactory implements Provider {

    private final javax.inject.Provider<HasPremium> profileProvider;

    public ProfileUseCaseFactory(javax.inject.Provider<HasPremium> profileProvider) {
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
