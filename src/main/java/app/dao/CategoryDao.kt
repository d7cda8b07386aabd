/*
 * Declares suspending storage calls for categories: fetching one category's info or every category
 * with its songs, counting rows, and clearing or bulk-inserting categories.
 */
package app.dao

import com.dradario.data.entity.CategoryEntity
import com.dradario.data.entity.CategoryInfoEntity
import com.dradario.data.entity.CategoryWithSongsEntity

interface CategoryDao {
    /**
     * Resolves to null when no category row has this id.
     */
    suspend fun getCategoryInfo(categoryId: Int): CategoryInfoEntity?

    suspend fun getCategoryCount(): Int

    suspend fun clearCategories()

    suspend fun insertCategories(categories: List<CategoryEntity>)

    suspend fun getCategoriesWithSongs(): List<CategoryWithSongsEntity>
}
