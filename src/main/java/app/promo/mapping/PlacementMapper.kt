/*
 * Turns a config placement entity into the app's placement model in two steps. First, the entity's
 * type enum is mapped to ItemSetType and its shared fields are copied into PlacementData. Then the
 * entity's concrete subclass picks which placement wraps that data: a fixed-set one keeps its
 * event numbers, a repeated one its start and repeat step.
 */
package app.promo.mapping

import app.data.DataProvider
import app.data.ItemSetType
import app.data.PlacementData
import com.dradario.custompromos.config.entities.data.placement.PlacementEntity
import com.dradario.custompromos.config.entities.data.placement.PlacementTypeEntity
import com.dradario.custompromos.config.entities.data.placement.types.FixedSetPlacementEntity
import com.dradario.custompromos.config.entities.data.placement.types.RepeatedPlacementEntity
import placement.FixedSetPlacement
import placement.RepeatedPlacement

/**
 * Maps a placement entity to the placement of its type: fixed event numbers, or a start and a
 * repeat step.
 */
internal class PlacementMapper {

    fun toPlacement(placementEntity: PlacementEntity): DataProvider {
        // This when has no else branch, so it must cover every PlacementTypeEntity value; a new
        // value without a branch will not compile.
        val type = when (placementEntity.type) {
            PlacementTypeEntity.FIXED_SET -> ItemSetType.FIXED_SET
            PlacementTypeEntity.REPEATED -> ItemSetType.REPEATED
        }
        val data = PlacementData(
            id = placementEntity.id,
            name = placementEntity.name,
            slug = placementEntity.slug,
            type = type,
            eventName = placementEntity.eventName,
            eventParams = placementEntity.eventParams
        )
        // The subclass decides which placement is built, not the type field read above. Any other
        // subclass throws IllegalArgumentException with the type in its message.
        return when (placementEntity) {
            is FixedSetPlacementEntity -> FixedSetPlacement(data, placementEntity.eventNumbers)
            is RepeatedPlacementEntity -> RepeatedPlacement(data, placementEntity.startingFrom, placementEntity.repeatEvery)
            else -> throw IllegalArgumentException("Unknown placement type: ${placementEntity.type}")
        }
    }
}
