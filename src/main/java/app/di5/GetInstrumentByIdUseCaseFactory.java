/*
 * Dagger factory that hands a ResourceStore, fetched from its provider on every call, to a freshly
 * constructed GetInstrumentByIdUseCase each time get() runs.
 */
package app.di5;

import app.repository.ResourceStore;

public final class GetInstrumentByIdUseCaseFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<ResourceStore> sourceProvider;

    public GetInstrumentByIdUseCaseFactory(javax.inject.Provider<ResourceStore> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public Object get() {
        ResourceStore value = this.sourceProvider.get();
        return new GetInstrumentByIdUseCase(value);
    }
}
