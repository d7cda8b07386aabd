/*
 * Holds a key string and one integer popup song id, which defaults to zero.
 */
package com.dradario.data.feature

import app.annotations.FieldAlias
import app.promo.config.KeyProvider

class JalteTecFeature: KeyProvider{

    override val key = "trophy_songs"

    @FieldAlias("popup_song_id")
    var popupSongId: Int = 0
}
