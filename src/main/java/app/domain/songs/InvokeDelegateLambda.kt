/*
 * Wraps the repository's refreshSongs in a suspend function that takes Unit, so a refresh can be
 * passed wherever a callable taking Unit is needed. The result is whatever refreshSongs returns.
 */
package app.domain.songs

import app.model2.CategoryPage
import app.model2.IdentifiedSong
import app.model2.SongsData
import app.model2.SongsDataHolder

internal class InvokeDelegateLambda<
        SongEntityT : IdentifiedSong,
        CategoryEntityT,
        SongsDataEntityT : SongsData<SongEntityT>,
        FullSongsDataEntityT : SongsDataHolder<SongsDataEntityT>,
        FullCategoriesDataEntityT : CategoryPage<CategoryEntityT>
        >(
    private val repository: BaseSongsRepository<
            SongEntityT, *, *,
            *, *,
            CategoryEntityT, *,
            SongsDataEntityT, FullSongsDataEntityT, FullCategoriesDataEntityT>) {

    suspend operator fun invoke(unit: Unit) = repository.refreshSongs()
}
