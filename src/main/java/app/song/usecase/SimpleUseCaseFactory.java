/*
 * Dagger factory that creates a new SongMp3PathUseCase per get() call from the content repository
 * provider.
 */
package app.song.usecase;

import app.songs3.ContentRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SimpleUseCaseFactory implements Factory {
    private final Provider<ContentRepository> useCaseProvider;

    public SimpleUseCaseFactory(Provider<ContentRepository> provider) {
        useCaseProvider = provider;
    }

    @Override
    public Object get() {
        return new SongMp3PathUseCase(useCaseProvider.get());
    }
}
