/*
 * Maps a category entity to domain category info by copying only its id and name.
 */
package di.providers

import app.category2.CategoryInfo
import app.mapping.Mapper
import com.dradario.data.entity.CategoryInfoEntity

class CategoryInfoMapper : Mapper<CategoryInfoEntity, CategoryInfo> {

    override fun map(from: CategoryInfoEntity): CategoryInfo {
        return CategoryInfo(id = from.id, name = from.name)
    }
}
