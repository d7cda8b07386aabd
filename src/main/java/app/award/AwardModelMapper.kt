/*
 * Turns a Reward back into an AwardEntity, storing the type's value string and the reward's id or
 * count as text.
 */
package app.award

import app.mapping.Mapper
import app.reward.model.EmptyAward
import app.reward.model.InstrumentAward
import app.reward.model.Reward
import app.reward.model.SongAward
import app.reward.model.StarsAward
import com.dradario.data.entity.award.AwardEntity

class AwardModelMapper : Mapper<Reward, AwardEntity> {

    override fun map(entity: Reward): AwardEntity {
        // This when is an expression, so it must be exhaustive and each new Reward subtype needs a
        // branch here. A mystery box is written with no value.
        return when (entity) {
            is StarsAward -> AwardEntity(AwardEntity.TypeEntity.STARS.value, entity.starsCount.toString())
            is SongAward -> AwardEntity(AwardEntity.TypeEntity.SONG.value, entity.songId.toString())
            is EmptyAward -> AwardEntity(AwardEntity.TypeEntity.MYSTERY_BOX.value)
            is InstrumentAward -> AwardEntity(AwardEntity.TypeEntity.INSTRUMENT.value, entity.instrumentId.toString())
        }
    }
}
