package app.songselect;

import app.settings3.GameSettings;

/**
 * Builds a new SetSelectedSongUseCase on every get(). It needs only GameSettings.
 */
public final class SettingsServiceFactory implements ny.c_2 {

	private final oz.a_2<GameSettings> gameSettingsProvider;

	public SettingsServiceFactory(oz.a_2<GameSettings> gameSettingsProvider) {
		this.gameSettingsProvider = gameSettingsProvider;
	}

	@Override
	public Object get() {
		GameSettings gameSettings = gameSettingsProvider.get();
		return new SetSelectedSongUseCase(gameSettings);
	}
}
