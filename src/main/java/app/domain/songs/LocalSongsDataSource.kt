/*
 * The local store of songs and categories: clears its cache, saves songs and categories, and reads
 * a song by id, the song count, the next song and the songs' categories. Each call suspends and
 * yields a Failure or its result.
 */
package app.domain.songs

import com.dradario.piano.domain.exception.Failure

import app.catalog.PageWindow
import app.either.Either
import app.model2.CategoryPage
import app.model2.IdentifiedSong
import app.model2.SongListing
import app.model2.SongWithInfo
import app.model2.SongsData

interface LocalSongsDataSource<SongEntityT : IdentifiedSong, CustomNextSongDataT, SongInfoEntityT, SongWithInfoEntityT : SongWithInfo<SongEntityT, SongInfoEntityT>, SongWithCategoryInfoEntityT : SongListing<SongWithInfoEntityT, *>, SongsCategoriesDataEntityT, CategoryEntityT, FullCategoriesDataEntityT : CategoryPage<CategoryEntityT>, SongsDataEntityT : SongsData<SongEntityT>> {

    suspend fun clearCache(): Either<Failure, Unit>

    /**
     * The song with its info comes back nullable, so a found-nothing result is not a Failure.
     */
    suspend fun getSongById(i: Int): Either<Failure, SongWithInfoEntityT?>

    suspend fun saveSongs(songsdataentityt: SongsDataEntityT): Either<Failure, Unit>

    suspend fun getSongsCount(): Either<Failure, Int>

    suspend fun saveCategories(fullcategoriesdataentityt: FullCategoriesDataEntityT): Either<Failure, Unit>

    /**
     * Takes a PageWindow of the custom next-song data and a list of strings, and yields a nullable
     * song listing with its category info.
     */
    suspend fun getNextSong(pagewindow: PageWindow<CustomNextSongDataT>, list: List<String>): Either<Failure, SongWithCategoryInfoEntityT?>

    suspend fun getSongsCategories(): Either<Failure, SongsCategoriesDataEntityT>

}
