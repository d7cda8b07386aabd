/*
 * Adapts a song Mapper into a plain function value, so it can be passed wherever an
 * entity-to-Either step is expected, and returns the mapper's result unchanged.
 */
package app.content

import app.either.Either
import app.mapping.Mapper
import com.dradario.data.entity.SongWithInfoEntity
import com.dradario.piano.domain.exception.Failure

internal class SongTransformFunction(private val mapper: Mapper<SongWithInfoEntity, Either<Failure, Song>>) :
    (SongWithInfoEntity) -> Either<Failure, Song> {

    override fun invoke(entity: SongWithInfoEntity): Either<Failure, Song> {
        return mapper.transform(entity)
    }
}
