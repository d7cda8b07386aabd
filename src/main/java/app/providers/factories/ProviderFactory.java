/*
 * Provider that builds a SoundLoadUseCase, fetching a CompleteSoundsAssetPathRepository and a
 * LoadAssetSoundIfAbsent from its injected providers on each get call. The field names do not
 * match their types: featureProvider supplies the repository and configProvider supplies the
 * loader.
 */
package app.providers.factories;

import domain.sounds.CompleteSoundsAssetPathRepository;
import app.sound.usecase.LoadAssetSoundIfAbsent;

public final class ProviderFactory implements javax.inject.Provider {
    private final javax.inject.Provider<CompleteSoundsAssetPathRepository> featureProvider;
    private final javax.inject.Provider<LoadAssetSoundIfAbsent> configProvider;

    public ProviderFactory(javax.inject.Provider<CompleteSoundsAssetPathRepository> featureProvider, javax.inject.Provider<LoadAssetSoundIfAbsent> configProvider) {
        this.featureProvider = featureProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        CompleteSoundsAssetPathRepository repository = featureProvider.get();
        LoadAssetSoundIfAbsent loadAssetSound = configProvider.get();
        return new SoundLoadUseCase(repository, loadAssetSound);
    }
}
