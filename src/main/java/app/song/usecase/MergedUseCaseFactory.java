package app.song.usecase;

import factory.InstanceFactory;
import provider.InstanceProvider;

public final class MergedUseCaseFactory implements InstanceFactory {
    private final InstanceProvider<SongMp3Store> firstProvider;
    private final InstanceProvider<SongMidiStore> secondProvider;

    public MergedUseCaseFactory(InstanceProvider<SongMp3Store> provider, InstanceProvider<SongMidiStore> provider2) {
        firstProvider = provider;
        secondProvider = provider2;
    }

    /**
     * Each call makes a new PrepareSongUseCase from one SongMp3Store and one SongMidiStore,
     * fetched in that order.
     */
    @Override
    public Object get() {
        return new PrepareSongUseCase(firstProvider.get(), secondProvider.get());
    }
}
