package app.di5;

import app.providers.HasPremium;
import app.repository.ResourceStore;

/**
 * Field names do not describe the contents: clockProvider supplies HasPremium and helperProvider
 * supplies a ResourceStore. Go by the type parameters.
 */
public final class SelectableInstrumentsUseCaseFactory implements ny.c_2 {
    private final oz.a_2<LoadSelectedInstrument> sourceProvider;
    private final oz.a_2<ResourceStore> helperProvider;
    private final oz.a_2<PrepareInstrumentsUseCase> configProvider;
    private final oz.a_2<FilterAvailableInstruments> storeProvider;
    private final oz.a_2<HasPremium> clockProvider;

    public SelectableInstrumentsUseCaseFactory(oz.a_2<LoadSelectedInstrument> sourceProvider,
                    oz.a_2<ResourceStore> helperProvider,
                    oz.a_2<PrepareInstrumentsUseCase> configProvider,
                    oz.a_2<FilterAvailableInstruments> storeProvider,
                    oz.a_2<HasPremium> clockProvider) {
        this.sourceProvider = sourceProvider;
        this.helperProvider = helperProvider;
        this.configProvider = configProvider;
        this.storeProvider = storeProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * Builds a new SelectableInstrumentsUseCase on each call. All five providers are resolved
     * every time, in constructor order.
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
