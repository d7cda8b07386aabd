package app.song.usecase;

import app.domain.repository.ContentRepository;
import app.songs3.FilesRepository;
import app.songs3.SongRepository;

import factory.InstanceFactory;
import provider.InstanceProvider;

public final class ExtendedUseCaseFactory implements InstanceFactory {
    private final InstanceProvider<ContentRepository> firstProvider;
    private final InstanceProvider<SongRepository<?, ?, ?, ?>> secondProvider;
    private final InstanceProvider<FilesRepository> thirdProvider;

    public ExtendedUseCaseFactory(InstanceProvider<ContentRepository> provider, InstanceProvider<SongRepository<?, ?, ?, ?>> provider2, InstanceProvider<FilesRepository> provider3) {
        firstProvider = provider;
        secondProvider = provider2;
        thirdProvider = provider3;
    }

    /**
     * Each call builds a new SongMidiStore; the providers are queried left to right: content, then
     * song, then files repository.
     */
    @Override
    public Object get() {
        return new SongMidiStore(firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }
}
