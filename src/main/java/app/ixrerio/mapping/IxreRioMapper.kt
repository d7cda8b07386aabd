/*
 * Converts a stored gift row and its optional info row into a domain gift, failing when the award
 * entity cannot be mapped.
 */
package app.ixrerio.mapping

import app.award.AwardEntityMapper
import app.either.Either
import app.flow.pipeline.map
import app.mapping.Mapper
import com.dradario.data.entity.ixrerio.IxreRioInfoEntity
import com.dradario.data.entity.ixrerio.IxreRioWithInfoEntity
import com.dradario.piano.domain.exception.Failure
import daily.gift.IxreRio

class IxreRioMapper(
    private val awardMapper: AwardEntityMapper
) : Mapper<IxreRioWithInfoEntity, Either<Failure, IxreRio>> {

    /**
     * A failed award mapping passes through unchanged; only a mapped award builds the gift from
     * id, day and state.
     */
    override fun map(entity: IxreRioWithInfoEntity) = awardMapper
        .map(entity.giftEntity.awardEntity)
        .map { award ->
            IxreRio(
                entity.giftEntity.id,
                entity.giftEntity.day,
                award,
                when (entity.giftInfoEntity?.state) {
                    IxreRioInfoEntity.StateEntity.ACTIVE -> IxreRio.State.ACTIVE
                    IxreRioInfoEntity.StateEntity.CLAIMED -> IxreRio.State.CLAIMED
                    // A missing info row counts as pending, so gifts without recorded state are
                    // neither active nor claimed.
                    IxreRioInfoEntity.StateEntity.PENDING, null -> IxreRio.State.PENDING
                }
            )
        }
}
