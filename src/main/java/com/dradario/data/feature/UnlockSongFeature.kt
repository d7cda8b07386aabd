/*
 * Extends EnablableFeature with unlock settings: an SKU string and two boolean switches, all
 * tagged with FieldFlag.
 */
package com.dradario.data.feature

import app.annotations.FieldAlias
import app.annotations.FieldFlag
import com.dradario.piano.data.feature.EnablableFeature

class UnlockSongFeature: EnablableFeature(){

    override val key = "unlock_song"

    @FieldFlag
    @FieldAlias("sku_on_save_progress_dialog")
    var sku: String = ""

    /**
     * Both booleans default to false, so each option is off until it is set.
     */
    @FieldFlag
    @FieldAlias("use_unlock_text_for_premium_song_button")
    var useUnlockTextForPremiumSongButton = false

    @FieldFlag
    @FieldAlias("show_save_progress_dialog")
    var showSaveProgressDialog = false

}
