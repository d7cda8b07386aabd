/*
 * Dagger factory that returns a new UnlockInstrumentsUseCase on each get() call, built around the
 * ResourceStore its single provider returns on that call.
 */
package app.di5;

import app.repository.ResourceStore;

public final class UnlockInstrumentsUseCaseFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<ResourceStore> sourceProvider;

    public UnlockInstrumentsUseCaseFactory(javax.inject.Provider<ResourceStore> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public Object get() {
        ResourceStore remoteRepository = this.sourceProvider.get();
        return new UnlockInstrumentsUseCase(remoteRepository);
    }
}
