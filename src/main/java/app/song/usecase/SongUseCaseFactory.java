package app.song.usecase;

import app.catalog.Song;
import app.songs3.SongRepository;

import factory.InstanceFactory;
import provider.InstanceProvider;

public final class SongUseCaseFactory<SongT extends Song<?>> implements InstanceFactory {
    private final InstanceProvider<SongRepository<SongT, ?, ?, ?>> useCaseProvider;

    public SongUseCaseFactory(InstanceProvider<SongRepository<SongT, ?, ?, ?>> provider) {
        useCaseProvider = provider;
    }

    /**
     * Builds a new SongByIdUseCase on every call, taking whatever repository the provider gives at
     * that moment.
     */
    @Override
    public Object get() {
        return new SongByIdUseCase<SongT>(useCaseProvider.get());
    }
}
