/*
 * Copies a placement's id and enabled flag into a PlacementConfig; an unassigned id throws on
 * read.
 */
package com.dradario.advt.promo.feature.mapper

import app.ads.config.PlacementConfig
import com.dradario.advt.promo.feature.BaseAdvtFeatureConfig

class BaseAdvtConfigMapper {

    fun transform(feature: BaseAdvtFeatureConfig): PlacementConfig =
        PlacementConfig(
            id = feature.id,
            enabled = feature.enabled
        )
}
