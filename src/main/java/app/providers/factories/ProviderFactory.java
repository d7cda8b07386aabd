package app.providers.factories;

import app.sound.repository.SoundsAssetPathRepository;
import app.sound.usecase.LoadAssetSoundIfAbsent;

public final class ProviderFactory implements factory.Provider {
    /**
     * featureProvider supplies the sound path repository and configProvider supplies the loader,
     * despite their names.
     */
    private final provider.Provider<SoundsAssetPathRepository> featureProvider;
    private final provider.Provider<LoadAssetSoundIfAbsent> configProvider;

    public ProviderFactory(provider.Provider<SoundsAssetPathRepository> featureProvider, provider.Provider<LoadAssetSoundIfAbsent> configProvider) {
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
