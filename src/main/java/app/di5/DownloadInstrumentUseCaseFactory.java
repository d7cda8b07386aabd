package app.di5;

import app.repository.FileStore;
import app.repository.ResourceStore;
import app.repository.SongFileStore;

/**
 * Each get() builds a new DownloadInstrumentUseCase. Argument order is FileStore, ResourceStore,
 * SongFileStore, unlike PrepareInstrumentUseCaseFactory.
 */
public final class DownloadInstrumentUseCaseFactory implements ny.c_2 {
    private final oz.a_2<FileStore> sourceProvider;
    private final oz.a_2<ResourceStore> helperProvider;
    private final oz.a_2<SongFileStore> configProvider;

    public DownloadInstrumentUseCaseFactory(oz.a_2<FileStore> sourceProvider,
                     oz.a_2<ResourceStore> helperProvider,
                     oz.a_2<SongFileStore> configProvider) {
        this.sourceProvider = sourceProvider;
        this.helperProvider = helperProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        FileStore localRepository = this.sourceProvider.get();
        ResourceStore remoteRepository = this.helperProvider.get();
        SongFileStore songRepository = this.configProvider.get();
        return new DownloadInstrumentUseCase(localRepository, remoteRepository, songRepository);
    }
}
