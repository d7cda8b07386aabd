package app.domain.songs;

import com.dradario.piano.domain.exception.Failure;

import app.either.Either;
import app.model2.CategoryPage;
import app.model2.IdentifiedSong;
import app.model2.SongsData;
import app.model2.SongsDataHolder;
import kotlin.coroutines.Continuation;

/**
 * Kotlin suspend functions as seen from Java: each returns its result or a suspension marker, and
 * completes with a Failure or the fetched page.
 */
public interface ContentRemoteSource<SongEntityT extends IdentifiedSong, CategoryEntityT, SongsDataEntityT extends SongsData<SongEntityT>, FullSongsDataEntityT extends SongsDataHolder<SongsDataEntityT>, FullCategoriesDataEntityT extends CategoryPage<CategoryEntityT>> {

    Object fetchCategories(String language, String region, Continuation<? super Either<? extends Failure, ? extends FullCategoriesDataEntityT>> continuation);

    Object fetchSongs(String language, String region, Continuation<? super Either<? extends Failure, ? extends FullSongsDataEntityT>> continuation);

}
