/*
 * Groups the values for the key complete_split_popup, which does not follow the class name: a
 * product id, a start level, a repeat interval in levels and a song id, all null until assigned.
 */
package com.dradario.data.feature

import com.dradario.piano.data.feature.EnablableFeature

import app.annotations.FieldAlias
import app.annotations.FieldFlag

class CompleteValdeRelFeature : EnablableFeature() {

    override val key: String
        get() = "complete_split_popup"

    @FieldAlias("sku")
    @FieldFlag
    var sku: String? = null

    @FieldAlias("start_level")
    @FieldFlag
    var startLevel: Int? = null

    @FieldAlias("repeat_every_n_level")
    @FieldFlag
    var repeatEveryNLevel: Int? = null

    @FieldAlias("start_rewarded_song_id")
    @FieldFlag
    var startRewardedSongId: Int? = null

}
