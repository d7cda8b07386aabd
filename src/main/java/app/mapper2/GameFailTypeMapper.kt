/*
 * Maps the game fail type feature entity to the matching experiment variant; with no else branch,
 * every new entity constant must get a case here.
 */
package app.mapper2

import app.experiment.ExperimentVariant
import app.mapping.Mapper
import com.dradario.data.feature.entity.GameFailTypeFeatureEntity

class GameFailTypeMapper : Mapper<GameFailTypeFeatureEntity, ExperimentVariant> {
    override fun map(entity: GameFailTypeFeatureEntity): ExperimentVariant =
        when (entity) {
            GameFailTypeFeatureEntity.OLD -> ExperimentVariant.OLD
            GameFailTypeFeatureEntity.NEW -> ExperimentVariant.NEW
        }
}
