package app.di5;

import app.repository.FileStore;
import app.repository.ResourceStore;
import app.repository.SongFileStore;

/**
 * Each get() builds a new PrepareInstrumentUseCase. Here the SongFileStore is the second argument
 * and the ResourceStore the third.
 */
public final class PrepareInstrumentUseCaseFactory implements ny.c_2 {

    private final oz.a_2<FileStore> sourceProvider;
    private final oz.a_2<SongFileStore> helperProvider;
    private final oz.a_2<ResourceStore> configProvider;
    private final oz.a_2<GetInstrumentByIdUseCase> storeProvider;

    public PrepareInstrumentUseCaseFactory(oz.a_2<FileStore> sourceProvider,
                     oz.a_2<SongFileStore> helperProvider,
                     oz.a_2<ResourceStore> configProvider,
                     oz.a_2<GetInstrumentByIdUseCase> storeProvider) {
        this.sourceProvider = sourceProvider;
        this.helperProvider = helperProvider;
        this.configProvider = configProvider;
        this.storeProvider = storeProvider;
    }

    /**
     * All four providers are resolved on every call. A provider that creates fresh objects
     * therefore yields fresh dependencies each time.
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
