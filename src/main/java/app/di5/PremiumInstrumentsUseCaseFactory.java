package app.di5;

import app.repository.ResourceStore;

/**
 * Each get() builds a new PremiumInstrumentsUseCase from a ResourceStore and a
 * FilterAvailableInstruments. configProvider supplies the filter.
 */
public final class PremiumInstrumentsUseCaseFactory implements ny.c_2  {

    private final oz.a_2<ResourceStore> sourceProvider;
    private final oz.a_2<FilterAvailableInstruments> configProvider;

    public PremiumInstrumentsUseCaseFactory(oz.a_2<ResourceStore> sourceProvider, oz.a_2<FilterAvailableInstruments> configProvider) {
        this.sourceProvider = sourceProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        ResourceStore remoteRepository = this.sourceProvider.get();
        FilterAvailableInstruments filterAvailableInstruments = this.configProvider.get();
        return new PremiumInstrumentsUseCase(remoteRepository, filterAvailableInstruments);
    }
}
