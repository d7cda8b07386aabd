/*
 * Builds a GetSelectedSongUseCase from a SongByIdUseCase over Song and GameSettings. The result is
 * the dependency ServiceFactory requests to build SelectSongUseCase. Each get call resolves both
 * providers and returns a new instance.
 */
package app.songselect;

import app.settings3.GameSettings;
import app.song.Song;
import app.song.usecase.SongByIdUseCase;

public final class EventServiceFactory implements dagger.internal.Factory {

	private final javax.inject.Provider<SongByIdUseCase<Song>> songByIdUseCaseProvider;
	private final javax.inject.Provider<GameSettings> gameSettingsProvider;

	public EventServiceFactory(javax.inject.Provider<SongByIdUseCase<Song>> songByIdUseCaseProvider, javax.inject.Provider<GameSettings> gameSettingsProvider) {
		this.songByIdUseCaseProvider = songByIdUseCaseProvider;
		this.gameSettingsProvider = gameSettingsProvider;
	}

	@Override
	public Object get() {
		// Song lookup first, then settings, matching constructor-argument order.
		SongByIdUseCase<Song> songByIdUseCase = songByIdUseCaseProvider.get();
		GameSettings gameSettings = gameSettingsProvider.get();
		return new GetSelectedSongUseCase(songByIdUseCase, gameSettings);
	}
}
