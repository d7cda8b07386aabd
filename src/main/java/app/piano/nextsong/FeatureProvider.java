/*
 * Dagger factory that assembles a NextSongQueue from six injected providers. The constructor only
 * stores the providers, and nothing is fetched until get runs. Each get call asks every provider
 * once and builds a new queue from whatever instances the providers return at that moment. No
 * state is shared between calls apart from the providers themselves.
 */
package app.piano.nextsong;

import app.repository.IdStore;
import app.repository.LessonStore;
import app.song.Song;
import app.song.usecase.SongByIdUseCase;
import app.lorveza.GetAvailableCategories;
import app.lorveza.GetDefaultSongDataBySong;
import app.lorveza.SongFavoriteUseCase;

public final class FeatureProvider implements dagger.internal.Factory {

	/**
	 * Each field holds a provider rather than a value, so every dependency is resolved on each get
	 * call and not at construction.
	 */
	private final javax.inject.Provider<LessonStore> lessonStoreProvider;

	private final javax.inject.Provider<SongByIdUseCase<Song>> songByIdUseCaseProvider;

	private final javax.inject.Provider<IdStore> idStoreProvider;

	private final javax.inject.Provider<GetDefaultSongDataBySong> getDefaultSongDataBySongProvider;

	private final javax.inject.Provider<SongFavoriteUseCase> songFavoriteUseCaseProvider;

	private final javax.inject.Provider<GetAvailableCategories> getAvailableCategoriesProvider;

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
		// Arguments go to the queue in the same order as the fields are declared: lesson store,
		// song lookup, id store, default song data, favorites, then categories.
		return new NextSongQueue(lessonStore, songByIdUseCase, idStore,
			getDefaultSongDataBySong, songFavoriteUseCase, getAvailableCategories);
	}

	/**
	 * Only assigns the six providers and calls none of them, so building this factory creates no
	 * dependency yet.
	 */
	public FeatureProvider(
		final javax.inject.Provider<LessonStore> lessonStoreProvider,
		final javax.inject.Provider<SongByIdUseCase<Song>> songByIdUseCaseProvider,
		final javax.inject.Provider<IdStore> idStoreProvider,
		final javax.inject.Provider<GetDefaultSongDataBySong> getDefaultSongDataBySongProvider,
		final javax.inject.Provider<SongFavoriteUseCase> songFavoriteUseCaseProvider,
		final javax.inject.Provider<GetAvailableCategories> getAvailableCategoriesProvider
	) {
		this.lessonStoreProvider = lessonStoreProvider;
		this.songByIdUseCaseProvider = songByIdUseCaseProvider;
		this.idStoreProvider = idStoreProvider;
		this.getDefaultSongDataBySongProvider = getDefaultSongDataBySongProvider;
		this.songFavoriteUseCaseProvider = songFavoriteUseCaseProvider;
		this.getAvailableCategoriesProvider = getAvailableCategoriesProvider;
	}
}
