package app.domain.songs;

import com.dradario.piano.domain.exception.Failure;

import java.util.List;

import app.catalog.PageWindow;
import app.either.Either;
import app.model2.CategoryPage;
import app.model2.IdentifiedSong;
import app.model2.SongListing;
import app.model2.SongWithInfo;
import app.model2.SongsData;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Local store for songs and categories. Every method is a suspend function completing with a
 * Failure or the value; the Unit-returning ones report success only.
 */
public interface LocalSongsDataSource<SongEntityT extends IdentifiedSong, CustomNextSongDataT, SongInfoEntityT, SongWithInfoEntityT extends SongWithInfo<SongEntityT, SongInfoEntityT>, SongWithCategoryInfoEntityT extends SongListing<SongWithInfoEntityT, ?>, SongsCategoriesDataEntityT, CategoryEntityT, FullCategoriesDataEntityT extends CategoryPage<CategoryEntityT>, SongsDataEntityT extends SongsData<SongEntityT>> {

    Object clearCache(Continuation<? super Either<? extends Failure, Unit>> continuation);

    Object getSongById(int i, Continuation<? super Either<? extends Failure, ? extends SongWithInfoEntityT>> continuation);

    Object saveSongs(SongsDataEntityT songsdataentityt, Continuation<? super Either<? extends Failure, Unit>> continuation);

    /**
     * The count is a boxed Integer because a generic Either cannot hold a primitive int.
     */
    Object getSongsCount(Continuation<? super Either<? extends Failure, Integer>> continuation);

    Object saveCategories(FullCategoriesDataEntityT fullcategoriesdataentityt, Continuation<? super Either<? extends Failure, Unit>> continuation);

    Object getNextSong(PageWindow<CustomNextSongDataT> pagewindow, List<String> list, Continuation<? super Either<? extends Failure, ? extends SongWithCategoryInfoEntityT>> continuation);

    Object getSongsCategories(Continuation<? super Either<? extends Failure, ? extends SongsCategoriesDataEntityT>> continuation);

}
