/*
 * Groups songs under a category. It is built either from a name alone or from an explicit id and
 * name; the private constructor keeps these two nested classes the only subclasses.
 */
package app.category

import app.category2.CategoryGroup
import app.category2.CategoryInfo
import app.song.Song

sealed class CategorySection private constructor(
    categoryInfo: CategoryInfo,
    songs: List<Song>
) :
    CategoryGroup<Song>(categoryInfo, songs) {

    /**
     * Takes no id from the caller; the id is always ExitCodes.toExitCode(3).
     */
    class NamedCategorySection(
        name: String,
        songs: List<Song>
    ) : CategorySection(
        CategoryInfo(
            ExitCodes.toExitCode(3),
            name
        ), songs
    )

    class IdCategorySection(
        id: Int,
        name: String,
        songs: List<Song>
    ) : CategorySection(CategoryInfo(id, name), songs)
}
