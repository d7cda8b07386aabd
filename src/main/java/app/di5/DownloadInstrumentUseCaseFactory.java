/*
 * Dagger factory that builds a DownloadInstrumentUseCase from a FileStore, a ResourceStore and a
 * SongFileStore, each obtained from its injected provider.
 */
package app.di5;

import app.repository.FileStore;
import app.repository.ResourceStore;
import app.repository.SongFileStore;

public final class DownloadInstrumentUseCaseFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<FileStore> sourceProvider;
    private final javax.inject.Provider<ResourceStore> helperProvider;
    private final javax.inject.Provider<SongFileStore> configProvider;

    public DownloadInstrumentUseCaseFactory(javax.inject.Provider<FileStore> sourceProvider,
                     javax.inject.Provider<ResourceStore> helperProvider,
                     javax.inject.Provider<SongFileStore> configProvider) {
        this.sourceProvider = sourceProvider;
        this.helperProvider = helperProvider;
        this.configProvider = configProvider;
    }

    /**
     * Each call re-reads all three providers and returns a new DownloadInstrumentUseCase. The
     * FileStore goes first, the ResourceStore second and the SongFileStore third, matching the
     * constructor's positional parameters.
     */
    @Override
    public Object get() {
        FileStore localRepository = this.sourceProvider.get();
        ResourceStore remoteRepository = this.helperProvider.get();
        SongFileStore songRepository = this.configProvider.get();
        return new DownloadInstrumentUseCase(localRepository, remoteRepository, songRepository);
    }
}
