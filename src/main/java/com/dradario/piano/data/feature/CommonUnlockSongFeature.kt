/*
 * Enable-flag config entry under key unlock_song that adds three nullable options for the
 * save-progress dialog and the premium-song button, each starting as null.
 */
package com.dradario.piano.data.feature

import app.annotations.FieldAlias
import app.annotations.FieldFlag

class CommonUnlockSongFeature : EnablableFeature() {
    override val key: String = "unlock_song"

    @FieldAlias("sku_on_save_progress_dialog")
    @FieldFlag
    var skuOnSaveProgressDialog: String? = null

    @FieldAlias("show_save_progress_dialog")
    @FieldFlag
    var showSaveProgressDialog: Boolean? = null

    @FieldAlias("use_unlock_text_for_premium_song_button")
    @FieldFlag
    var useUnlockTextForPremiumSongButton: Boolean? = null
}
