/*
 * Dagger factory whose get() builds a new PrepareInstrumentsUseCase each time from the
 * ResourceStore returned by its single provider on that call.
 */
package app.di5;

import app.repository.ResourceStore;

public final class PrepareInstrumentsUseCaseFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<ResourceStore> sourceProvider;

    public PrepareInstrumentsUseCaseFactory(javax.inject.Provider<ResourceStore> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public Object get() {
        ResourceStore remoteRepository = this.sourceProvider.get();
        return new PrepareInstrumentsUseCase(remoteRepository);
    }
}
