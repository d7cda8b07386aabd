package app.di5;

import app.repository.ResourceStore;

/**
 * Each get() builds a new UpdateInstrumentsUseCase3 from a ResourceStore and the
 * UpdateInstrumentsUseCase2 supplied by helperProvider.
 */
public final class UpdateInstrumentsUseCase3Factory implements ny.c_2 {

    private final oz.a_2<ResourceStore> sourceProvider;
    private final oz.a_2<UpdateInstrumentsUseCase2> helperProvider;

    public UpdateInstrumentsUseCase3Factory(oz.a_2<ResourceStore> sourceProvider,
                     oz.a_2<UpdateInstrumentsUseCase2> helperProvider) {
        this.sourceProvider = sourceProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public Object get() {
        ResourceStore remoteRepository = this.sourceProvider.get();
        UpdateInstrumentsUseCase2 updateInstrumentsUseCase2 = this.helperProvider.get();
        return new UpdateInstrumentsUseCase3(remoteRepository, updateInstrumentsUseCase2);
    }
}
