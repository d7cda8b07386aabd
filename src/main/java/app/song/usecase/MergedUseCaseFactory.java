/*
 * Dagger factory that creates a fresh PrepareSongUseCase per get() call. It combines one
 * SongMp3Store and one SongMidiStore taken from their providers.
 */
package app.song.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MergedUseCaseFactory implements Factory {
    private final Provider<SongMp3Store> firstProvider;
    private final Provider<SongMidiStore> secondProvider;

    public MergedUseCaseFactory(Provider<SongMp3Store> provider, Provider<SongMidiStore> provider2) {
        firstProvider = provider;
        secondProvider = provider2;
    }

    @Override
    public Object get() {
        return new PrepareSongUseCase(firstProvider.get(), secondProvider.get());
    }
}
