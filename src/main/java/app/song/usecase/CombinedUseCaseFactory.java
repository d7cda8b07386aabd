package app.song.usecase;

import app.domain.repository.ContentRepository;
import app.songs3.FilesRepository;
import app.songs3.SongRepository;

import factory.InstanceFactory;
import provider.InstanceProvider;

public final class CombinedUseCaseFactory implements InstanceFactory {
    private final InstanceProvider<ContentRepository> firstProvider;
    private final InstanceProvider<SongRepository<?, ?, ?, ?>> secondProvider;
    private final InstanceProvider<FilesRepository> thirdProvider;

    public CombinedUseCaseFactory(InstanceProvider<ContentRepository> provider, InstanceProvider<SongRepository<?, ?, ?, ?>> provider2, InstanceProvider<FilesRepository> provider3) {
        firstProvider = provider;
        secondProvider = provider2;
        thirdProvider = provider3;
    }

    /**
     * Each call builds a new SongMp3Store; the providers are queried left to right: content, then
     * song, then files repository.
     */
    @Override
    public Object get() {
        return new SongMp3Store(firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }
}
