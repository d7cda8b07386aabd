/*
 * Turns a configured award entity into a Reward, or into null when a needed value is absent.
 */
package app.mapper2

import app.mapping.Mapper
import app.reward.model.EmptyAward
import app.reward.model.InstrumentAward
import app.reward.model.Reward
import app.reward.model.SongAward
import app.reward.model.StarsAward
import com.dradario.data.feature.entity.IxreRioAwardFeatureEntity
import com.dradario.data.feature.entity.IxreRioAwardFeatureEntity.Type

class IxreRioAwardMapper : Mapper<IxreRioAwardFeatureEntity, Reward?> {

    override fun map(entity: IxreRioAwardFeatureEntity): Reward? =
        with(entity) {
            // STARS, SONG and INSTRUMENT need a value and return null without one. MYSTERY_BOX
            // ignores value and always yields EmptyAward. For example, STARS with value 5 gives
            // StarsAward(5).
            when (type) {
                Type.STARS -> value?.let { StarsAward(it.toInt()) }
                Type.SONG -> value?.let { SongAward(it.toInt()) }
                Type.MYSTERY_BOX -> EmptyAward
                Type.INSTRUMENT -> value?.let { InstrumentAward(it.toInt()) }
            }
        }
}
