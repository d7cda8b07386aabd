/*
 * Converts a stored AwardEntity into a Reward and reports bad data as a Failure instead of
 * throwing. The type name is matched against the TypeEntity values first. An unknown name gives
 * UnknownAwardTypeFailure. A known type whose value can't become a reward gives
 * IllegalAwardValueFailure.
 */
package app.award

import app.either.Either
import app.mapping.Mapper
import app.reward.model.EmptyAward
import app.reward.model.InstrumentAward
import app.reward.model.Reward
import app.reward.model.SongAward
import app.reward.model.StarsAward
import app.enums.EnumUtils
import com.dradario.data.entity.award.AwardEntity
import com.dradario.domain.exception.AwardFailure
import com.dradario.piano.domain.exception.Failure

class AwardEntityMapper : Mapper<AwardEntity, Either<Failure, Reward>> {

    private fun String?.parseIntOrNull(): Int? = this?.toIntOrNull()

    @Suppress("DEPRECATION_ERROR") // TODO Is there mb some option?
    override fun map(entity: AwardEntity): Either<Failure, Reward> {
        val entityType = EnumUtils.findByValue(AwardEntity.TypeEntity.values(), entity.typeName)
            ?: return Either.Left(AwardFailure.MappingFailure.UnknownAwardTypeFailure(entity.typeName))
        return entityType.toReward(entity.value)?.let { Either.Right(it) }
            ?: Either.Left(AwardFailure.MappingFailure.IllegalAwardValueFailure(entityType.value, entity.value))
    }

    private fun AwardEntity.TypeEntity.toReward(valueStr: String?): Reward? =
        when (this) {
            // A value of "12" gives StarsAward(12). Null, "" or "abc" give null, which map turns
            // into IllegalAwardValueFailure.
            AwardEntity.TypeEntity.STARS -> valueStr.parseIntOrNull()?.let(::StarsAward)
            AwardEntity.TypeEntity.INSTRUMENT -> valueStr.parseIntOrNull()?.let(::InstrumentAward)
            AwardEntity.TypeEntity.SONG -> valueStr.parseIntOrNull()?.let(::SongAward)
            // A mystery box ignores the stored value, so it never fails here.
            AwardEntity.TypeEntity.MYSTERY_BOX -> EmptyAward
        }
}
