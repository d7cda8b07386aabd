/*
 * Dagger factory that assembles a PrepareInstrumentUseCase from a FileStore, a SongFileStore, a
 * ResourceStore and a GetInstrumentByIdUseCase, one per injected provider.
 */
package app.di5;

import app.repository.FileStore;
import app.repository.ResourceStore;
import app.repository.SongFileStore;

public final class PrepareInstrumentUseCaseFactory implements dagger.internal.Factory {

    /**
     * Unlike DownloadInstrumentUseCaseFactory, here helperProvider yields the SongFileStore and
     * configProvider the ResourceStore. The song store is therefore the second constructor
     * argument and the resource store the third.
     */
    private final javax.inject.Provider<FileStore> sourceProvider;
    private final javax.inject.Provider<SongFileStore> helperProvider;
    private final javax.inject.Provider<ResourceStore> configProvider;
    private final javax.inject.Provider<GetInstrumentByIdUseCase> storeProvider;

    public PrepareInstrumentUseCaseFactory(javax.inject.Provider<FileStore> sourceProvider,
                     javax.inject.Provider<SongFileStore> helperProvider,
                     javax.inject.Provider<ResourceStore> configProvider,
                     javax.inject.Provider<GetInstrumentByIdUseCase> storeProvider) {
        this.sourceProvider = sourceProvider;
        this.helperProvider = helperProvider;
        this.configProvider = configProvider;
        this.storeProvider = storeProvider;
    }

    /**
     * Each call re-queries all four providers and returns a new PrepareInstrumentUseCase.
     */
    @Override
    public Object get() {
        FileStore localRepository = this.sourceProvider.get();
        SongFileStore midiRepository = this.helperProvider.get();
        ResourceStore remoteRepository = this.configProvider.get();
        GetInstrumentByIdUseCase getInstrumentByIdUseCase = this.storeProvider.get();
        return new PrepareInstrumentUseCase(
                localRepository,
                midiRepository,
                remoteRepository,
                getInstrumentByIdUseCase);
    }
}
