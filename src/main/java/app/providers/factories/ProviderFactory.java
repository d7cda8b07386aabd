package app.providers.factories;

import app.sound.repository.SoundsAssetPathRepository;
import app.sound.usecase.LoadAssetSoundIfAbsent;

public final class ProviderFactory implements javax.inject.Provider {
    /**
     * featureProvider supplies the sound path repository and configProvider supplies the loader,
     * despite their names.
     */
    private final javax.inject.Provider<SoundsAssetPathRepository> featureProvider;
    private final javax.inject.Provider<LoadAssetSoundIfAbsent> configProvider;

    public ProviderFactory(javax.inject.Provider<SoundsAssetPathRepository> featureProvider, javax.inject.Provider<LoadAssetSoundIfAbsent> configProvider) {
        this.featureProvider = featureProvider;
        this.configProvider = configProvider;
    }

    /**
     * Fetches both dependencies on every call and returns a new SoundLoadUseCase.
     */
    @Override
    public Object get() {
        SoundsAssetPathRepository repository = featureProvider.get();
        LoadAssetSoundIfAbsent loadAssetSound = configProvider.get();
        return new SoundLoadUseCase(repository, loadAssetSound);
    }
}
