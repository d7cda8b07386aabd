package app.prilenix;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.source.ExtendedSource;

public final class StoreProvider
implements Factory
{
    private final Provider<ExtendedSource> storeProvider;

    public StoreProvider(Provider<ExtendedSource> sourceProvider)
    {
        this.storeProvider = sourceProvider;
    }

    /**
     * Each call returns a new PrileNixUseCase, fetching the source at call time.
     */
    @Override
    public Object get()
    {
        return new PrileNixUseCase(this.storeProvider.get());
    }
}
