/*
 * Fetches the full categories data and the full songs data for a language and a region, each
 * yielding a Failure or the entity type that the implementation fixes.
 */
package app.domain.songs

import com.dradario.piano.domain.exception.Failure

import app.either.Either
import app.model2.CategoryPage
import app.model2.IdentifiedSong
import app.model2.SongsData
import app.model2.SongsDataHolder

/**
 * The bounds chain the types: the full songs data is a SongsDataHolder of SongsDataEntityT, which
 * is SongsData of SongEntityT.
 */
interface ContentRemoteSource<SongEntityT : IdentifiedSong, CategoryEntityT, SongsDataEntityT : SongsData<SongEntityT>, FullSongsDataEntityT : SongsDataHolder<SongsDataEntityT>, FullCategoriesDataEntityT : CategoryPage<CategoryEntityT>> {

    suspend fun fetchCategories(language: String, region: String): Either<Failure, FullCategoriesDataEntityT>

    suspend fun fetchSongs(language: String, region: String): Either<Failure, FullSongsDataEntityT>

}
