/*
 * Loads the categories from the lesson store and flattens them into one display list, with each
 * category's songs placed between its header and footer. The result also holds the category list
 * and two lookups that map a category id to its header's position in the flat list and to its
 * position in the category list. A store failure passes through flatMap unchanged, and an empty
 * category list becomes MissingCategoriesFailure.
 */
package app.library

import app.either.Either
import app.either.Either.Left
import app.either.Either.Right
import app.flow.pipeline.flatMap
import app.catalog.Categorized
import app.category.CategoryFooter
import app.category.CategoryHeader
import app.category.CategorySection
import app.category.CategorySection.IdCategorySection
import app.category.CategorySection.NamedCategorySection
import app.category.ExitCodes
import app.category2.CategoryInfo
import app.util.toNonEmptyList
import app.util.toNonEmptyListOrNull
import app.flowutil.CategoryList
import app.notifications.CategoryProvider
import app.preferences2.BaseUseCase2
import app.repository.LessonStore
import app.song.SongWithCategory
import com.dradario.domain.exception.CategoryFailure
import com.dradario.piano.domain.exception.Failure

class SongCatalogUseCase(
    private val songRepository: LessonStore,
    private val categoryProvider: CategoryProvider
) : BaseUseCase2<Unit, SongCatalogUseCase.SongCatalog>() {

    override suspend fun run(input: Unit) = loadCatalog()

    class SongCatalog(
        val songs: CategoryList<Categorized>,
        val categories: CategoryList<CategorySection>,
        val songIndexes: Map<Int, Int>,
        val categoryIndexes: Map<Int, Int>
    )

    /**
     * Id sections reuse their own info, but a named section gets a new header named by the
     * provider. Its songs and footer still carry the section's own info.
     */
    private fun toCategoryItem(category: CategorySection): CategoryHeader = when (category) {
        is IdCategorySection -> CategoryHeader(category.info)
        is NamedCategorySection -> {
            val categoryInfo = CategoryInfo(
                id = ExitCodes.toExitCode(3),
                name = categoryProvider.mySongsCategoryName
            )

            CategoryHeader(categoryInfo)
        }
    }

    suspend fun loadCatalog(): Either<Failure, SongCatalog> =
        songRepository.queryCategories().flatMap { categories ->
            val categorySection = categories.toNonEmptyListOrNull()

            if (categorySection != null) {
                // Two categories with 2 and 1 songs give [H1, s, s, F1, H2, s, F2], which is seven
                // items; each category adds at least a header and a footer.
                val allSongs = categorySection.map { category ->
                    listOf(
                        toCategoryItem(category),
                        *category.songs.map { song ->
                            SongWithCategory(song, category.info)
                        }.toTypedArray(),
                        CategoryFooter(category.info)
                    )
                }.flatten().toNonEmptyList()

                // indexOf returns the first equal element, so in the example the headers map to 0
                // and 4. If ids repeat, associate keeps the last entry.
                Right(
                    SongCatalog(
                        songs = allSongs,
                        categories = categorySection,
                        songIndexes = allSongs.filterIsInstance<CategoryHeader>()
                            .associate { header -> header.categoryId to allSongs.indexOf(header) },
                        categoryIndexes = categorySection.associate { category ->
                            category.categoryId to categorySection.indexOf(category)
                        }
                    )
                )
            } else {
                Left(CategoryFailure.MissingCategoriesFailure)
            }
        }
}
