/*
 * Combines a song mapped by SongWithInfoMapper with its mapped category info, and passes any
 * song-mapping failure straight through.
 */
package app.song.mapping

import app.either.Either
import app.flow.pipeline.map
import app.mapping.Mapper
import app.song.SongWithCategory
import com.dradario.data.entity.SongWithCategoryInfoEntity
import com.dradario.piano.domain.exception.Failure
import di.providers.CategoryInfoMapper

class SongWithCategoryMapper (

    private val songEntityDataMapper: SongWithInfoMapper,

    private val categoryInfoEntityDataMapper: CategoryInfoMapper

) : Mapper<SongWithCategoryInfoEntity, Either<Failure, SongWithCategory>> {

    override fun map(entity: SongWithCategoryInfoEntity): Either<Failure, SongWithCategory> {
        // Category info is mapped only after the song succeeds. A Left from the song mapper is
        // returned untouched, and the category mapper is never called.
        return songEntityDataMapper.map(entity.songWithInfo).map {
            SongWithCategory(
                song = it,
                categoryInfo = categoryInfoEntityDataMapper.map(entity.categoryInfo)
            )
        }

    }

}
