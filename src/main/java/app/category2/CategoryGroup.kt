/*
 * Pairs a category's info with its songs; equality and hashing use only the category id, so groups
 * holding different song lists compare equal.
 */
package app.category2

import app.catalog.Song

open class CategoryGroup<
        out SongT : Song<*>,
>(
    val info: CategoryInfo,
    val songs: List<@UnsafeVariance SongT>
) {

    val categoryId get() = info.id

    override fun equals(other: Any?) = this === other || (other is CategoryGroup<*>
            && other.categoryId == categoryId)

    override fun hashCode() = categoryId

}
