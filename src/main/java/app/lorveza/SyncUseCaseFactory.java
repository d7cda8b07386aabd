/*
 * A provider that builds a new GetNextPlayableSong on every call from four injected dependencies:
 * a next-song queue, a lock-type use case, a LessonStore and a default-song-data lookup.
 */
package app.lorveza;

import app.piano.nextsong.NextSongQueue;
import app.repository.LessonStore;
import app.song.usecase.AvailableLockTypesUseCase;
import javax.inject.Provider;

public final class SyncUseCaseFactory implements Provider {

    private final javax.inject.Provider<NextSongQueue> repositoryProvider;
    private final javax.inject.Provider<AvailableLockTypesUseCase> analyticsProvider;
    private final javax.inject.Provider<LessonStore> settingsProvider;
    private final javax.inject.Provider<GetDefaultSongDataBySong> contentProvider;

    public SyncUseCaseFactory(javax.inject.Provider<NextSongQueue> repositoryProvider, javax.inject.Provider<AvailableLockTypesUseCase> analyticsProvider, javax.inject.Provider<LessonStore> settingsProvider, javax.inject.Provider<GetDefaultSongDataBySong> contentProvider) {
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.settingsProvider = settingsProvider;
        this.contentProvider = contentProvider;
    }

    @Override
    public Object get() {
        // The names of these locals and fields differ from their types. The constructor order is
        // set by type: queue, lock types, lesson store, then default song data.
        NextSongQueue repository = repositoryProvider.get();
        AvailableLockTypesUseCase analytics = analyticsProvider.get();
        LessonStore settings = settingsProvider.get();
        GetDefaultSongDataBySong content = contentProvider.get();

        // The GetDefaultSongDataBySong passed here comes from its own provider, so each call may
        // get a separate instance.
        return new GetNextPlayableSong(
                repository,
                analytics,
                settings,
                content
        );
    }
}
