package app.lorveza;

import app.piano.nextsong.NextSongQueue;
import app.repository.LessonStore;
import app.song.usecase.AvailableLockTypesUseCase;
import purchase.Provider;

/**
 * Builds a new GetNextPlayableSong on each call from four injected providers.
 */
public final class SyncUseCaseFactory implements Provider {

    private final inject.Provider<NextSongQueue> repositoryProvider;
    private final inject.Provider<AvailableLockTypesUseCase> analyticsProvider;
    private final inject.Provider<LessonStore> settingsProvider;
    private final inject.Provider<GetDefaultSongDataBySong> contentProvider;

    public SyncUseCaseFactory(inject.Provider<NextSongQueue> repositoryProvider, inject.Provider<AvailableLockTypesUseCase> analyticsProvider, inject.Provider<LessonStore> settingsProvider, inject.Provider<GetDefaultSongDataBySong> contentProvider) {
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.settingsProvider = settingsProvider;
        this.contentProvider = contentProvider;
    }

    @Override
    public Object get() {
        NextSongQueue repository = repositoryProvider.get();
        AvailableLockTypesUseCase analytics = analyticsProvider.get();
        LessonStore settings = settingsProvider.get();
        GetDefaultSongDataBySong content = contentProvider.get();

        // Arguments follow the constructor order: next-song queue, lock-types use case, lesson
        // store, default song data. The field names do not describe these types.
        return new GetNextPlayableSong(
                repository,
                analytics,
                settings,
                content
        );
    }
}
