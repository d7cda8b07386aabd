/*
 * Marks a category's end in a list; its id is read from categoryInfo.
 */
package app.category

import app.catalog.Categorized
import app.category2.CategoryInfo

data class CategoryFooter(override val categoryInfo: CategoryInfo): Categorized {

    override val categoryId: Int get() = categoryInfo.id
}
