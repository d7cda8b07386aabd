/*
 * Extends CommonSelrovexFeature with one nullable Boolean, so readers see three states: enabled,
 * disabled or unset.
 */
package com.dradario.data.feature

import com.dradario.piano.data.feature.CommonSelrovexFeature

import app.annotations.FieldAlias
import app.annotations.FieldFlag

class SelrovexFeature : CommonSelrovexFeature() {

    @FieldAlias("is_song_prelisten_enabled")
    @FieldFlag
    var isSongPrelistenEnabled: Boolean? = null

}
