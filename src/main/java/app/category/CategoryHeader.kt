/*
 * Marks a category's start in a list; its id is read from categoryInfo.
 */
package app.category

import app.catalog.Categorized
import app.category2.CategoryInfo

data class CategoryHeader(override val categoryInfo: CategoryInfo): Categorized {

    override val categoryId: Int get() = categoryInfo.id
}
