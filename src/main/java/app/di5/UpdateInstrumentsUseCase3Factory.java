/*
 * Dagger factory that builds an UpdateInstrumentsUseCase3 from a ResourceStore and an
 * UpdateInstrumentsUseCase2, each supplied by an injected provider.
 */
package app.di5;

import app.repository.ResourceStore;

public final class UpdateInstrumentsUseCase3Factory implements dagger.internal.Factory {

    private final javax.inject.Provider<ResourceStore> sourceProvider;
    private final javax.inject.Provider<UpdateInstrumentsUseCase2> helperProvider;

    public UpdateInstrumentsUseCase3Factory(javax.inject.Provider<ResourceStore> sourceProvider,
                     javax.inject.Provider<UpdateInstrumentsUseCase2> helperProvider) {
        this.sourceProvider = sourceProvider;
        this.helperProvider = helperProvider;
    }

    /**
     * Each call fetches both dependencies again and returns a new UpdateInstrumentsUseCase3,
     * passing the store first and the UpdateInstrumentsUseCase2 second.
     */
    @Override
    public Object get() {
        ResourceStore remoteRepository = this.sourceProvider.get();
        UpdateInstrumentsUseCase2 updateInstrumentsUseCase2 = this.helperProvider.get();
        return new UpdateInstrumentsUseCase3(remoteRepository, updateInstrumentsUseCase2);
    }
}
