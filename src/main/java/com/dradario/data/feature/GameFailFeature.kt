/*
 * Implements KeyProvider directly for game_fail; its one nullable property has FieldAlias but,
 * unlike most properties in these classes, no FieldFlag.
 */
package com.dradario.data.feature

import app.promo.config.KeyProvider

import com.dradario.data.feature.entity.GameFailTypeFeatureEntity

import app.annotations.FieldAlias

class GameFailFeature : KeyProvider {
    override val key = "game_fail"

    @FieldAlias("game_fail_type")
    var gameFailType: GameFailTypeFeatureEntity? = null

}
