/*
 * Builds a SelectSongUseCase from a GetSelectedSongUseCase, which EventServiceFactory produces,
 * and GameSettings. Each get call resolves both providers and returns a new use case, so
 * GameSettings reaches it both directly and, possibly, through the nested use case.
 */
package app.songselect;

import app.settings3.GameSettings;

public final class ServiceFactory implements dagger.internal.Factory {

	private final javax.inject.Provider<GetSelectedSongUseCase> getSelectedSongUseCaseProvider;
	private final javax.inject.Provider<GameSettings> gameSettingsProvider;

	public ServiceFactory(javax.inject.Provider<GetSelectedSongUseCase> getSelectedSongUseCaseProvider, javax.inject.Provider<GameSettings> gameSettingsProvider) {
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
