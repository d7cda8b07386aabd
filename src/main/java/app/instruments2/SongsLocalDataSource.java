package app.instruments2;

import com.dradario.data.entity.CategoryEntity;
import com.dradario.data.entity.CategoryInfoEntity;
import com.dradario.data.entity.FullCategoriesDataEntity;
import com.dradario.data.entity.SongEntity;
import com.dradario.data.entity.SongInfoEntity;
import com.dradario.data.entity.SongWithCategoryInfoEntity;
import com.dradario.data.entity.SongWithInfoEntity;
import com.dradario.data.entity.SongsCategoriesDataEntity;
import com.dradario.data.entity.SongsDataEntity;
import com.dradario.piano.domain.exception.Failure;

import java.util.List;

import app.domain.songs.LocalSongsDataSource;
import app.either.Either;
import app.flowutil.CategoryList;
import app.flowutil.IdSet;
import app.level.LevelType;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Fixes LocalSongsDataSource's nine type parameters, with Unit in the second slot. Every added
 * method is a Kotlin suspend function that completes with an Either of a Failure or the result.
 */
public interface SongsLocalDataSource extends LocalSongsDataSource<SongEntity, Unit, SongInfoEntity, SongWithInfoEntity, SongWithCategoryInfoEntity, SongsCategoriesDataEntity, CategoryEntity, FullCategoriesDataEntity, SongsDataEntity> {
   Object getSongWithInfoById(int id, Continuation<? super Either<? extends Failure, SongWithInfoEntity>> continuation);

   Object getAllSongs(Continuation<? super Either<? extends Failure, ? extends List<SongWithInfoEntity>>> continuation);

   Object countSongs(Continuation<? super Either<? extends Failure, Integer>> continuation);

   Object getSongInfos(Continuation<? super Either<? extends Failure, ? extends List<SongInfoEntity>>> continuation);

   Object getCategoryInfo(int id, Continuation<? super Either<? extends Failure, CategoryInfoEntity>> continuation);

   /**
    * Deprecated with an empty message, so no replacement is named; countSongs has the same
    * signature.
    */
   @kotlin.Deprecated(message = "")
   Object countSongsDeprecated(Continuation<? super Either<? extends Failure, Integer>> continuation);

   Object getFirstSongWithInfo(Continuation<? super Either<? extends Failure, SongWithInfoEntity>> continuation);

   Object getSongsWithInfoList(Continuation<? super Either<? extends Failure, ? extends List<SongWithInfoEntity>>> continuation);

   /**
    * stars through playCount are boxed types and levelType is a reference, so all of them accept
    * null. Only id is a primitive.
    */
   Object updateSong(int id, Integer stars, Boolean isCompleted, LevelType levelType, Integer bestScore, Integer playCount, Continuation<? super Either<? extends Failure, Unit>> continuation);

   /**
    * Four methods take the same CategoryList of lock types and yield one song; their signatures
    * differ only in name.
    */
   Object getSongByLockType(CategoryList<SongEntity.LockTypeEntity> lockTypes, Continuation<? super Either<? extends Failure, SongWithInfoEntity>> continuation);

   /**
    * Filters by category ids and by tags together, whereas getSongsByTags takes tags alone.
    */
   Object getSongsByCategoriesAndTags(IdSet<Integer> categoryIds, List<String> tags, Continuation<? super Either<? extends Failure, ? extends List<SongWithInfoEntity>>> continuation);

   Object saveSongInfos(List<SongInfoEntity> infos, Continuation<? super Either<? extends Failure, Unit>> continuation);

   Object getRandomSongByLockType(CategoryList<SongEntity.LockTypeEntity> lockTypes, Continuation<? super Either<? extends Failure, SongWithInfoEntity>> continuation);

   Object getSongByLockTypeOrdered(CategoryList<SongEntity.LockTypeEntity> lockTypes, Continuation<? super Either<? extends Failure, SongWithInfoEntity>> continuation);

   Object getSongsByTags(List<String> tags, Continuation<? super Either<? extends Failure, ? extends List<SongWithInfoEntity>>> continuation);

   Object countSongsByFilter(LevelType levelType, Continuation<? super Either<? extends Failure, Integer>> continuation);

   Object getSongByLockTypeAll(CategoryList<SongEntity.LockTypeEntity> lockTypes, Continuation<? super Either<? extends Failure, SongWithInfoEntity>> continuation);

   /**
    * Deprecated with an empty message; it has the same signature as countSongs and
    * countSongsDeprecated.
    */
   @kotlin.Deprecated(message = "")
   Object countSongsLegacy(Continuation<? super Either<? extends Failure, Integer>> continuation);
}
