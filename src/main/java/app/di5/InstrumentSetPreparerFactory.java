package app.di5;

import app.repository.ResourceStore;

/**
 * Each get() builds a new InstrumentSetPreparer. It takes the same two dependencies, in the same
 * order, as PremiumInstrumentsUseCaseFactory.
 */
public final class InstrumentSetPreparerFactory implements ny.c_2 {

    private final oz.a_2<ResourceStore> sourceProvider;
    private final oz.a_2<FilterAvailableInstruments> configProvider;

    public InstrumentSetPreparerFactory(oz.a_2<ResourceStore> sourceProvider, oz.a_2<FilterAvailableInstruments> configProvider) {
        this.sourceProvider = sourceProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        ResourceStore remoteRepository = this.sourceProvider.get();
        FilterAvailableInstruments filterAvailableInstruments = this.configProvider.get();
        return new InstrumentSetPreparer(remoteRepository, filterAvailableInstruments);
    }
}
