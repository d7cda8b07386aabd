package app.songselect;

import app.settings3.GameSettings;

/**
 * Builds a new SetSelectedSongUseCase from the GameSettings fetched on each get call.
 */
public final class SettingsServiceFactory implements dagger.internal.Factory {

	private final javax.inject.Provider<GameSettings> gameSettingsProvider;

	public SettingsServiceFactory(javax.inject.Provider<GameSettings> gameSettingsProvider) {
		this.gameSettingsProvider = gameSettingsProvider;
	}

	@Override
	public Object get() {
		GameSettings gameSettings = gameSettingsProvider.get();
		// This is the only song-select factory here that needs nothing but settings.
		return new SetSelectedSongUseCase(gameSettings);
	}
}
