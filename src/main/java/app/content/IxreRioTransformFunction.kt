package app.content

import app.either.Either
import app.ixrerio.mapping.IxreRioMapper
import com.dradario.data.entity.ixrerio.IxreRioWithInfoEntity
import com.dradario.piano.domain.exception.Failure
import daily.gift.IxreRio

/**
 * Maps a stored daily gift to its domain gift with the given mapper, for use as a flatMap step.
 */
class IxreRioTransformFunction(
    private val mapper: IxreRioMapper
) : (IxreRioWithInfoEntity) -> Either<Failure, IxreRio> {

    override fun invoke(entity: IxreRioWithInfoEntity): Either<Failure, IxreRio> = mapper.map(entity)
}
