/*
 * Implements KeyProvider for next_song; its song id array starts empty and may hold null entries,
 * which readers must skip or handle.
 */
package com.dradario.data.feature

import app.promo.config.KeyProvider

import app.annotations.FieldAlias
import app.annotations.FieldFlag

class NextSongFeature : KeyProvider {
    override val key = "next_song"

    @FieldAlias("first_flow_song_ids")
    @FieldFlag
    var firstFlowSongIds: Array<Int?> = emptyArray()

}
