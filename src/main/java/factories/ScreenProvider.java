/*
 * Dagger factory that creates a fresh PlaybackUseCase on each get(). It pulls the
 * SettingsRepository from its provider at that moment.
 */
package factories;

import app.service.SettingsRepository;

public final class ScreenProvider implements dagger.internal.Factory {

    private final javax.inject.Provider<SettingsRepository> provider;

    public ScreenProvider(javax.inject.Provider<SettingsRepository> provider) {
    	this.provider = provider;
    }

    @Override
    public Object get() {
        return new PlaybackUseCase(provider.get());
    }
}
