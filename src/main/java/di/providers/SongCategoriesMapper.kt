/*
 * Builds one id-keyed section per category, in the payload's order, from each category's id, title
 * and listed songs.
 */
package di.providers

import app.category.CategorySection
import app.flow.pipeline.getOrNull
import app.mapping.Mapper
import app.song.mapping.SongWithInfoMapper
import com.dradario.data.entity.SongsCategoriesDataEntity

class SongCategoriesMapper(
    private val songDataMapper: SongWithInfoMapper
) : Mapper<SongsCategoriesDataEntity, List<CategorySection>> {

    override fun map(from: SongsCategoriesDataEntity): List<CategorySection> {
        // Ids with no matching song, or whose mapping yields null, are dropped. For example, ids
        // [3, 9] with only song 3 present give one song.
        return from.categories.map { category ->
            val songs = category.songsIds
                .mapNotNull { songId -> from.songs.find { it.songEntity.id == songId.toInt() } }
                .mapNotNull { songDataMapper.map(it).getOrNull() }

            CategorySection.IdCategorySection(category.categoryEntity.id, category.categoryEntity.title, songs)
        }
    }
}
