package app.song.usecase;

import app.domain.repository.ContentRepository;

import factory.InstanceFactory;
import provider.InstanceProvider;

public final class SimpleUseCaseFactory implements InstanceFactory {
    private final InstanceProvider<ContentRepository> useCaseProvider;

    public SimpleUseCaseFactory(InstanceProvider<ContentRepository> provider) {
        useCaseProvider = provider;
    }

    /**
     * Each call returns a fresh SongMp3PathUseCase built from the provider's current
     * ContentRepository.
     */
    @Override
    public Object get() {
        return new SongMp3PathUseCase(useCaseProvider.get());
    }
}
