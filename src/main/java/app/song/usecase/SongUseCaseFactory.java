/*
 * Generic Dagger factory that builds a new SongByIdUseCase for the song type SongT per call, using
 * a repository typed for that song.
 */
package app.song.usecase;

import app.catalog.Song;
import app.songs3.SongRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SongUseCaseFactory<SongT extends Song<?>> implements Factory {
    private final Provider<SongRepository<SongT, ?, ?, ?>> useCaseProvider;

    public SongUseCaseFactory(Provider<SongRepository<SongT, ?, ?, ?>> provider) {
        useCaseProvider = provider;
    }

    @Override
    public Object get() {
        return new SongByIdUseCase<SongT>(useCaseProvider.get());
    }
}
