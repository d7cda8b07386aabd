package app.tabs

import app.category.CategorySection
import app.flowutil.CategoryList
import app.library.SongCatalogUseCase

/**
 * The song list's category lookups, taken from the last loaded catalog: its category tabs, a
 * category's tab and the list position of its first song.
 */
interface CategoryIndexer {

    val categories: CategoryList<CategorySection>

    fun categoryIndexOf(categoryId: Int?): Int

    fun firstSongIndexOf(categoryId: Int?): Int

    fun update(songCatalog: SongCatalogUseCase.SongCatalog)
}
