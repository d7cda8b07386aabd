/*
 * Answers category lookups from the latest song catalog: the tab index of a category and the list
 * position of its first song.
 */
package app.tabs

import app.category.CategorySection
import app.flowutil.CategoryList
import app.library.SongCatalogUseCase

class CategoryIndexMap : CategoryIndexer {
    private lateinit var categoryIdToListItemIndex: Map<Int, Int>
    private lateinit var categoryIdToTabIndex: Map<Int, Int>
    private lateinit var categoryList: CategoryList<CategorySection>

    /**
     * Unknown or null ids map to index 0.
     */
    override fun categoryIndexOf(categoryId: Int?) = categoryIdToTabIndex[categoryId] ?: 0

    override fun firstSongIndexOf(categoryId: Int?) = categoryIdToListItemIndex[categoryId]
            ?: 0

    override val categories get() = categoryList

    /**
     * Must run before any lookup, because the lateinit fields throw until it does.
     */
    override fun update(songCatalog: SongCatalogUseCase.SongCatalog) {
        categoryList = songCatalog.categories
        categoryIdToListItemIndex = songCatalog.songIndexes
        categoryIdToTabIndex = songCatalog.categoryIndexes
    }
}
