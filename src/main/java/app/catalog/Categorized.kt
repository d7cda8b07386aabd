/*
 * A serializable item that carries both its category's info and a category id.
 */
package app.catalog

import app.category2.CategoryInfo
import java.io.Serializable

interface Categorized : Serializable {

    val categoryInfo: CategoryInfo

    val categoryId: Int

}
