/*
 * Turns a search string into a flat display list. The query is split into words, songs are matched
 * by name in the store, and any matches are placed between the header and footer of a
 * search-result category. A blank query or no matches gives an empty list rather than a failure,
 * and store failures pass through map unchanged.
 */
package app.library

import app.either.Either
import app.flow.pipeline.map
import app.catalog.Categorized
import app.category.CategoryFooter
import app.category.CategoryHeader
import app.category.ExitCodes
import app.category2.CategoryInfo
import app.notifications.CategoryProvider
import app.preferences2.BaseUseCase2
import app.repository.LessonStore
import app.song.SongWithCategory
import com.dradario.piano.domain.exception.Failure
import java.util.regex.Pattern

class SearchSongsUseCase(
    private val songRepository: LessonStore,
    private val categoryProvider: CategoryProvider
) : BaseUseCase2<String, List<Categorized>>() {

    override suspend fun run(input: String): Either<Failure, List<Categorized>> {
        val searchWords = input.split(wordSplitPattern)

        return when {
            input.isBlank() || searchWords.isEmpty() -> Either.Right(emptyList())
            else -> songRepository.getLessonsByName(searchWords).map { songs ->
                if (songs.isNotEmpty()) {
                    val categoryInfoSearch = CategoryInfo(
                        id = ExitCodes.toExitCode(2),
                        name = categoryProvider.searchResultCategoryName
                    )
                    listOf<Categorized>(CategoryHeader(categoryInfoSearch)) +
                            songs.map { SongWithCategory(it, categoryInfoSearch) } +
                            CategoryFooter(categoryInfoSearch)
                } else {
                    emptyList()
                }
            }
        }
    }

    private companion object {
        /**
         * Any run of characters other than letters, digits or apostrophes separates words, so
         * "rock-n'roll 2" splits into rock, n'roll and 2.
         */
        private val wordSplitPattern = Pattern.compile("[^\\p{L}\\p{N}']+")
    }
}
