/*
 * Dagger factory that builds an InstrumentSetPreparer from a ResourceStore and a
 * FilterAvailableInstruments taken from two injected providers.
 */
package app.di5;

import app.repository.ResourceStore;

public final class InstrumentSetPreparerFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<ResourceStore> sourceProvider;
    private final javax.inject.Provider<FilterAvailableInstruments> configProvider;

    public InstrumentSetPreparerFactory(javax.inject.Provider<ResourceStore> sourceProvider, javax.inject.Provider<FilterAvailableInstruments> configProvider) {
        this.sourceProvider = sourceProvider;
        this.configProvider = configProvider;
    }

    /**
     * Both providers are queried on every call and a new InstrumentSetPreparer is returned, with
     * the store first and the filter second as the constructor expects.
     */
    @Override
    public Object get() {
        ResourceStore remoteRepository = this.sourceProvider.get();
        FilterAvailableInstruments filterAvailableInstruments = this.configProvider.get();
        return new InstrumentSetPreparer(remoteRepository, filterAvailableInstruments);
    }
}
