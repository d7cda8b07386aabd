package app.tabs

import app.category.CategorySection
import app.flowutil.CategoryList
import app.library.SongCatalogUseCase

class CategoryIndexMap : CategoryIndexer {
    private lateinit var categoryIdToListItemIndex: Map<Int, Int>
    private lateinit var categoryIdToTabIndex: Map<Int, Int>
    private lateinit var categories: CategoryList<CategorySection>

    /**
     * An unknown or null id falls back to tab 0. Like every getter here, this throws until setData
     * has run.
     */
    override fun getTabIndex(categoryId: Int?) = categoryIdToTabIndex[categoryId] ?: 0

    /**
     * An unknown or null id scrolls to item 0.
     */
    override fun getListItemIndex(categoryId: Int?) = categoryIdToListItemIndex[categoryId]
            ?: 0

    override fun getCategories() = categories

    /**
     * Replaces all three lookups at once, so they always come from the same catalog.
     */
    override fun setData(songCatalog: SongCatalogUseCase.SongCatalog) {
        categories = songCatalog.songs
        categoryIdToListItemIndex = songCatalog.categories
        categoryIdToTabIndex = songCatalog.songIndexes
    }
}
