/*
 * Implements KeyProvider for mystery_box with one nullable count of songs to play for a gift.
 */
package com.dradario.data.feature

import app.promo.config.KeyProvider

import app.annotations.FieldAlias
import app.annotations.FieldFlag

class MysteryBoxFeature : KeyProvider {
    override val key = "mystery_box"

    @FieldAlias("number_of_songs_to_play_for_gift")
    @FieldFlag
    var numberOfSongsToPlayForGift: Int? = null

}
