/*
 * Defines the song data contract as suspend calls that each return Either, with Failure on the
 * left. It covers categories, single songs, preview and song streams, cache clearing and profile
 * refresh. The type parameters tie categories and song items to one song type.
 */
package app.songs3

import app.catalog.Song
import app.catalog.SongItem
import app.category2.CategoryGroup
import app.either.Either
import data.BaseRepository
import com.dradario.piano.domain.exception.Failure
import java.io.InputStream

interface SongRepository<SongT : Song<*>, CustomNextSongDataT, CategoryT : CategoryGroup<SongT>, SongWithCategoryInfoT : SongItem<SongT>> :
    BaseRepository {

    /**
     * The default predicate answers true for every category.
     */
    suspend fun queryCategories(
        categoryFilterExclude: (CategoryT) -> Boolean = { true }
    ): Either<Failure, List<CategoryT>>

    /**
     * A right result may still hold null.
     */
    suspend fun getSong(id: Int): Either<Failure, SongT?>

    suspend fun openPreview(previewUrl: String): Either<Failure, InputStream>

    suspend fun openSong(songId: String): Either<Failure, InputStream>

    suspend fun clearCache(): Either<Failure, Unit>

    suspend fun refreshProfileSongs(songId: String): Either<Failure, Unit>
}
