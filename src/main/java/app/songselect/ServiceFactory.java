package app.songselect;

import app.settings3.GameSettings;

/**
 * Builds a new SelectSongUseCase on every get(). It depends on GetSelectedSongUseCase, which
 * EventServiceFactory builds.
 */
public final class ServiceFactory implements ny.c_2 {

	private final oz.a_2<GetSelectedSongUseCase> getSelectedSongUseCaseProvider;
	private final oz.a_2<GameSettings> gameSettingsProvider;

	public ServiceFactory(oz.a_2<GetSelectedSongUseCase> getSelectedSongUseCaseProvider, oz.a_2<GameSettings> gameSettingsProvider) {
		this.getSelectedSongUseCaseProvider = getSelectedSongUseCaseProvider;
		this.gameSettingsProvider = gameSettingsProvider;
	}

	@Override
	public Object get() {
		GetSelectedSongUseCase getSelectedSongUseCase = getSelectedSongUseCaseProvider.get();
		GameSettings gameSettings = gameSettingsProvider.get();
		return new SelectSongUseCase(getSelectedSongUseCase, gameSettings);
	}
}
