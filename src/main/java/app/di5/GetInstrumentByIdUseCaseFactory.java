package app.di5;

import app.repository.ResourceStore;

/**
 * Each get() builds a new GetInstrumentByIdUseCase over the current ResourceStore.
 */
public final class GetInstrumentByIdUseCaseFactory implements ny.c_2 {

    private final oz.a_2<ResourceStore> sourceProvider;

    public GetInstrumentByIdUseCaseFactory(oz.a_2<ResourceStore> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public Object get() {
        ResourceStore value = this.sourceProvider.get();
        return new GetInstrumentByIdUseCase(value);
    }
}
