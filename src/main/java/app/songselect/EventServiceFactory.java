package app.songselect;

import app.settings3.GameSettings;
import app.song.Song;
import app.song.usecase.SongByIdUseCase;

/**
 * Builds a new GetSelectedSongUseCase on every get(). Its song lookup is typed to Song.
 */
public final class EventServiceFactory implements ny.c_2 {

	private final oz.a_2<SongByIdUseCase<Song>> songByIdUseCaseProvider;
	private final oz.a_2<GameSettings> gameSettingsProvider;

	public EventServiceFactory(oz.a_2<SongByIdUseCase<Song>> songByIdUseCaseProvider, oz.a_2<GameSettings> gameSettingsProvider) {
		this.songByIdUseCaseProvider = songByIdUseCaseProvider;
		this.gameSettingsProvider = gameSettingsProvider;
	}

	@Override
	public Object get() {
		SongByIdUseCase<Song> songByIdUseCase = songByIdUseCaseProvider.get();
		GameSettings gameSettings = gameSettingsProvider.get();
		return new GetSelectedSongUseCase(songByIdUseCase, gameSettings);
	}
}
