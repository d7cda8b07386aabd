/*
 * A provider that builds a new SongFavoriteUseCase on every call, wrapping the PlaySongUseCase
 * that the injected provider returns at that time.
 */
package app.lorveza;

import app.library.PlaySongUseCase;
import javax.inject.Provider;

public final class SettingsUseCaseFactory implements Provider {

    private final javax.inject.Provider<PlaySongUseCase> settingsProvider;

    public SettingsUseCaseFactory(javax.inject.Provider<PlaySongUseCase> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        PlaySongUseCase playSongUseCase = settingsProvider.get();

        return new SongFavoriteUseCase(
                playSongUseCase
        );
    }
}
