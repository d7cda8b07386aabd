/*
 * The local store of songs, their infos and categories, built on LocalSongsDataSource with the
 * app's entity types. Every added call suspends and returns Either, with a Failure on the left.
 */
package app.instruments2

import com.dradario.data.entity.CategoryEntity
import com.dradario.data.entity.CategoryInfoEntity
import com.dradario.data.entity.FullCategoriesDataEntity
import com.dradario.data.entity.SongEntity
import com.dradario.data.entity.SongInfoEntity
import com.dradario.data.entity.SongWithCategoryInfoEntity
import com.dradario.data.entity.SongWithInfoEntity
import com.dradario.data.entity.SongsCategoriesDataEntity
import com.dradario.data.entity.SongsDataEntity
import com.dradario.piano.domain.exception.Failure

import app.domain.songs.LocalSongsDataSource
import app.either.Either
import app.flowutil.CategoryList
import app.flowutil.IdSet
import app.level.LevelType

interface SongsLocalDataSource : LocalSongsDataSource<SongEntity, Unit, SongInfoEntity?, SongWithInfoEntity, SongWithCategoryInfoEntity, SongsCategoriesDataEntity, CategoryEntity, FullCategoriesDataEntity, SongsDataEntity> {
   /**
    * A missing song can come back as Right(null). The non-null reads, such as
    * getFirstSongWithInfo, have to give a song or a Left.
    */
   suspend fun getSongWithInfoById(id: Int): Either<Failure, SongWithInfoEntity?>

   suspend fun getAllSongs(): Either<Failure, List<SongWithInfoEntity>>

   suspend fun countSongs(): Either<Failure, Int>

   suspend fun getSongInfos(): Either<Failure, List<SongInfoEntity>>

   suspend fun getCategoryInfo(id: Int): Either<Failure, CategoryInfoEntity?>

   @Deprecated(message = "")
   suspend fun countSongsDeprecated(): Either<Failure, Int>

   suspend fun getFirstSongWithInfo(): Either<Failure, SongWithInfoEntity>

   suspend fun getSongsWithInfoList(): Either<Failure, List<SongWithInfoEntity>>

   /**
    * Every value after id is nullable, so one call can pass any mix of them, down to none.
    */
   suspend fun updateSong(id: Int, stars: Int?, isCompleted: Boolean?, levelType: LevelType?, bestScore: Int?, playCount: Int?): Either<Failure, Unit>

   /**
    * The lock types come as a CategoryList, so at least one is always given, and the result is one
    * song, not a list.
    */
   suspend fun getSongByLockType(lockTypes: CategoryList<SongEntity.LockTypeEntity>): Either<Failure, SongWithInfoEntity>

   /**
    * categories is an IdSet, so it is never empty and holds no duplicate id.
    */
   suspend fun getSongsByCategoriesAndTags(categories: IdSet<Int>, songTypes: List<String>): Either<Failure, List<SongWithInfoEntity>>

   suspend fun saveSongInfos(infos: List<SongInfoEntity>): Either<Failure, Unit>

   suspend fun getRandomSongByLockType(lockTypes: CategoryList<SongEntity.LockTypeEntity>): Either<Failure, SongWithInfoEntity>

   suspend fun getSongByLockTypeOrdered(lockTypes: CategoryList<SongEntity.LockTypeEntity>): Either<Failure, SongWithInfoEntity>

   suspend fun getSongsByTags(tags: List<String>): Either<Failure, List<SongWithInfoEntity>>

   /**
    * Counts the songs of one LevelType, where countSongs takes no filter.
    */
   suspend fun countSongsByFilter(levelType: LevelType): Either<Failure, Int>

   suspend fun getSongByLockTypeAll(lockTypes: CategoryList<SongEntity.LockTypeEntity>): Either<Failure, SongWithInfoEntity>

   @Deprecated(message = "")
   suspend fun countSongsLegacy(): Either<Failure, Int>
}
