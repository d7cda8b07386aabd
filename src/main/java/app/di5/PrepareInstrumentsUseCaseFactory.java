package app.di5;

import app.repository.ResourceStore;

/**
 * Each get() builds a new PrepareInstrumentsUseCase over the current ResourceStore.
 */
public final class PrepareInstrumentsUseCaseFactory implements ny.c_2 {

    private final oz.a_2<ResourceStore> sourceProvider;

    public PrepareInstrumentsUseCaseFactory(oz.a_2<ResourceStore> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public Object get() {
        ResourceStore remoteRepository = this.sourceProvider.get();
        return new PrepareInstrumentsUseCase(remoteRepository);
    }
}
