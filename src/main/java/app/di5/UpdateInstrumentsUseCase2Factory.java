/*
 * Dagger factory feeding a ResourceStore and an ActivityResultListener into
 * UpdateInstrumentsUseCase2, the use case that UpdateInstrumentsUseCaseFactory and
 * UpdateInstrumentsUseCase3Factory both take as a dependency.
 */
package app.di5;

import app.progress.ActivityResultListener;
import app.repository.ResourceStore;

/**
 * Each get() builds a new UpdateInstrumentsUseCase2 from a ResourceStore and the
 * game progress resolver (an ActivityResultListener), which helperProvider supplies.
 */
public final class UpdateInstrumentsUseCase2Factory implements dagger.internal.Factory {

    private final javax.inject.Provider<ResourceStore> sourceProvider;
    private final javax.inject.Provider<ActivityResultListener> helperProvider;

    public UpdateInstrumentsUseCase2Factory(javax.inject.Provider<ResourceStore> sourceProvider, javax.inject.Provider<ActivityResultListener> helperProvider) {
        this.sourceProvider = sourceProvider;
        this.helperProvider = helperProvider;
    }

    /**
     * Both providers are read on every call, the store before the listener, and their results go
     * to the constructor in that order.
     */
    @Override
    public Object get() {
        ResourceStore remoteRepository = this.sourceProvider.get();
        ActivityResultListener notificationManager2 = this.helperProvider.get();
        return new UpdateInstrumentsUseCase2(remoteRepository, notificationManager2);
    }
}
