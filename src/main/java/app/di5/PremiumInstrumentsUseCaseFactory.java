/*
 * Dagger factory that builds a PremiumInstrumentsUseCase from a ResourceStore and a
 * FilterAvailableInstruments, each supplied by an injected provider.
 */
package app.di5;

import app.repository.ResourceStore;

public final class PremiumInstrumentsUseCaseFactory implements dagger.internal.Factory  {

    private final javax.inject.Provider<ResourceStore> sourceProvider;
    private final javax.inject.Provider<FilterAvailableInstruments> configProvider;

    public PremiumInstrumentsUseCaseFactory(javax.inject.Provider<ResourceStore> sourceProvider, javax.inject.Provider<FilterAvailableInstruments> configProvider) {
        this.sourceProvider = sourceProvider;
        this.configProvider = configProvider;
    }

    /**
     * Each call asks both providers again and returns a new PremiumInstrumentsUseCase, passing the
     * store first and the filter second.
     */
    @Override
    public Object get() {
        ResourceStore remoteRepository = this.sourceProvider.get();
        FilterAvailableInstruments filterAvailableInstruments = this.configProvider.get();
        return new PremiumInstrumentsUseCase(remoteRepository, filterAvailableInstruments);
    }
}
