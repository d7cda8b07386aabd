/*
 * Maps the trigger notification feature type to the matching reward type, INSTRUMENT or
 * DAILY_GIFT; the exhaustive when needs a case for each new constant.
 */
package app.mapper2

import app.mapping.Mapper
import com.dradario.data.feature.entity.TriggerNotificationTypeFeatureEntity
import rewards.RewardType

class TriggerNotificationTypeMapper : Mapper<TriggerNotificationTypeFeatureEntity, RewardType> {

    override fun map(entity: TriggerNotificationTypeFeatureEntity) = when (entity) {
        TriggerNotificationTypeFeatureEntity.INSTRUMENT -> RewardType.INSTRUMENT
        TriggerNotificationTypeFeatureEntity.DAILY_GIFT -> RewardType.DAILY_GIFT
    }
}
