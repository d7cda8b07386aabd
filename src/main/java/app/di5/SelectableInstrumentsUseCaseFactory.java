/*
 * Dagger factory that builds a SelectableInstrumentsUseCase from five provided dependencies: a
 * LoadSelectedInstrument, a ResourceStore, a PrepareInstrumentsUseCase, a
 * FilterAvailableInstruments and a HasPremium. Each get() call draws one value from every
 * provider, in the order the constructor takes them, and returns a new use case.
 */
package app.di5;

import app.providers.HasPremium;
import app.repository.ResourceStore;

public final class SelectableInstrumentsUseCaseFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<LoadSelectedInstrument> sourceProvider;
    private final javax.inject.Provider<ResourceStore> helperProvider;
    private final javax.inject.Provider<PrepareInstrumentsUseCase> configProvider;
    private final javax.inject.Provider<FilterAvailableInstruments> storeProvider;
    /**
     * clockProvider supplies the HasPremium dependency, which is passed last to the constructor.
     */
    private final javax.inject.Provider<HasPremium> clockProvider;

    public SelectableInstrumentsUseCaseFactory(javax.inject.Provider<LoadSelectedInstrument> sourceProvider,
                    javax.inject.Provider<ResourceStore> helperProvider,
                    javax.inject.Provider<PrepareInstrumentsUseCase> configProvider,
                    javax.inject.Provider<FilterAvailableInstruments> storeProvider,
                    javax.inject.Provider<HasPremium> clockProvider) {
        this.sourceProvider = sourceProvider;
        this.helperProvider = helperProvider;
        this.configProvider = configProvider;
        this.storeProvider = storeProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * There are five provider calls per get(), so a provider that creates new objects yields fresh
     * dependencies on every call. The results are passed positionally, with the loader first and
     * the premium check last.
     */
    @Override
    public Object get() {
        LoadSelectedInstrument loadSelectedInstrument = this.sourceProvider.get();
        ResourceStore remoteRepository = this.helperProvider.get();
        PrepareInstrumentsUseCase prepareInstrumentsUseCase = this.configProvider.get();
        FilterAvailableInstruments filterAvailableInstruments = this.storeProvider.get();
        HasPremium hasPremiumImpl = this.clockProvider.get();
        return new SelectableInstrumentsUseCase(
                loadSelectedInstrument,
                remoteRepository,
                prepareInstrumentsUseCase,
                filterAvailableInstruments,
                hasPremiumImpl);
    }
}
