/*
 * Implements KeyProvider for the game key and groups nullable gameplay values: a lives limit, an
 * immortal mode entity, a resume flag and two interstitial level numbers.
 */
package com.dradario.data.feature

import app.promo.config.KeyProvider

import com.dradario.data.feature.entity.ImmortalModeFeatureEntity

import app.annotations.FieldAlias
import app.annotations.FieldFlag

class GameFeature : KeyProvider {
    override val key = "game"

    @FieldAlias("max_lives_count")
    @FieldFlag
    var maxLivesCount: Int? = null

    @FieldAlias("immortal_mode")
    @FieldFlag
    var immortalMode: ImmortalModeFeatureEntity? = null

    @FieldAlias("show_song_name_on_game_resume")
    @FieldFlag
    var showSongNameOnGameResume: Boolean? = null

    /**
     * Both interstitial values are nullable Ints, so code using them must decide what an unset
     * start level or repeat interval means.
     */
    @FieldAlias("interstitial_start_level")
    @FieldFlag
    var interstitialStartLevel: Int? = null

    @FieldAlias("interstitial_level_repeat_every")
    @FieldFlag
    var interstitialLevelRepeatEvery: Int? = null

}
