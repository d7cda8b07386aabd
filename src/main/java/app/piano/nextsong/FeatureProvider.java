package app.piano.nextsong;

import app.repository.IdStore;
import app.repository.LessonStore;
import app.song.Song;
import app.song.usecase.SongByIdUseCase;
import app.lorveza.GetAvailableCategories;
import app.lorveza.GetDefaultSongDataBySong;
import app.lorveza.SongFavoriteUseCase;

/**
 * Each get() call asks all six providers once, in field order, and builds a new NextSongQueue, so
 * nothing is shared between calls.
 */
public final class FeatureProvider implements ny.c_2 {

	private final oz.a_2<LessonStore> lessonStoreProvider;

	private final oz.a_2<SongByIdUseCase<Song>> songByIdUseCaseProvider;

	private final oz.a_2<IdStore> idStoreProvider;

	private final oz.a_2<GetDefaultSongDataBySong> getDefaultSongDataBySongProvider;

	private final oz.a_2<SongFavoriteUseCase> songFavoriteUseCaseProvider;

	private final oz.a_2<GetAvailableCategories> getAvailableCategoriesProvider;

	@Override
	public Object get() {
		final LessonStore lessonStore = this.lessonStoreProvider.get();
		final SongByIdUseCase<Song> songByIdUseCase = this.songByIdUseCaseProvider.get();
		final IdStore idStore = this.idStoreProvider.get();
		final GetDefaultSongDataBySong getDefaultSongDataBySong =
			this.getDefaultSongDataBySongProvider.get();
		final SongFavoriteUseCase songFavoriteUseCase = this.songFavoriteUseCaseProvider.get();
		final GetAvailableCategories getAvailableCategories = this.getAvailableCategoriesProvider
			.get();
		// Argument order must match the NextSongQueue constructor parameter order exactly.
		return new NextSongQueue(lessonStore, songByIdUseCase, idStore,
			getDefaultSongDataBySong, songFavoriteUseCase, getAvailableCategories);
	}

	/**
	 * Only the providers are stored here, so dependencies are not resolved until get() is first
	 * called.
	 */
	public FeatureProvider(
		final oz.a_2<LessonStore> lessonStoreProvider,
		final oz.a_2<SongByIdUseCase<Song>> songByIdUseCaseProvider,
		final oz.a_2<IdStore> idStoreProvider,
		final oz.a_2<GetDefaultSongDataBySong> getDefaultSongDataBySongProvider,
		final oz.a_2<SongFavoriteUseCase> songFavoriteUseCaseProvider,
		final oz.a_2<GetAvailableCategories> getAvailableCategoriesProvider
	) {
		this.lessonStoreProvider = lessonStoreProvider;
		this.songByIdUseCaseProvider = songByIdUseCaseProvider;
		this.idStoreProvider = idStoreProvider;
		this.getDefaultSongDataBySongProvider = getDefaultSongDataBySongProvider;
		this.songFavoriteUseCaseProvider = songFavoriteUseCaseProvider;
		this.getAvailableCategoriesProvider = getAvailableCategoriesProvider;
	}
}
