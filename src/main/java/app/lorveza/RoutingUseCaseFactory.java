/*
 * A provider that builds a new SelectedSongPremiumUseCase on every call. It combines a premium
 * check with a selected-song lookup, each fetched from its own injected provider.
 */
package app.lorveza;

import app.providers.HasPremium;
import app.songselect.GetSelectedSongUseCase;
import javax.inject.Provider;

public final class RoutingUseCaseFactory implements Provider {

    private final javax.inject.Provider<HasPremium> profileProvider;
    private final javax.inject.Provider<GetSelectedSongUseCase> routerProvider;

    public RoutingUseCaseFactory(javax.inject.Provider<HasPremium> profileProvider, javax.inject.Provider<GetSelectedSongUseCase> routerProvider) {
        this.profileProvider = profileProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public Object get() {
        // Both dependencies are requested again on every get. They reach the constructor in the
        // order premium check, then selected-song lookup.
        HasPremium hasPremium = profileProvider.get();
        GetSelectedSongUseCase getSelectedSongUseCase = routerProvider.get();

        return new SelectedSongPremiumUseCase(
                hasPremium, getSelectedSongUseCase
        );
    }
}
