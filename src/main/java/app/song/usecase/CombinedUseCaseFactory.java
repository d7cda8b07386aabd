/*
 * Dagger factory that builds a new SongMp3Store on every get() call. It asks each of its three
 * providers for one instance per call and caches nothing.
 */
package app.song.usecase;

import app.songs3.ContentRepository;
import app.songs3.FilesRepository;
import app.songs3.SongRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CombinedUseCaseFactory implements Factory {
    private final Provider<ContentRepository> firstProvider;
    private final Provider<SongRepository<?, ?, ?, ?>> secondProvider;
    private final Provider<FilesRepository> thirdProvider;

    public CombinedUseCaseFactory(Provider<ContentRepository> provider, Provider<SongRepository<?, ?, ?, ?>> provider2, Provider<FilesRepository> provider3) {
        firstProvider = provider;
        secondProvider = provider2;
        thirdProvider = provider3;
    }

    @Override
    public Object get() {
        // Provider order must match SongMp3Store's constructor: content repository, song
        // repository, files repository.
        return new SongMp3Store(firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }
}
