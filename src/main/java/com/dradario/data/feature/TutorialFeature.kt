/*
 * Holds two song ids, both zero by default, under a key that is also exposed as a constant, so it
 * can be used without an instance.
 */
package com.dradario.data.feature

import app.annotations.FieldAlias
import app.promo.config.KeyProvider

class TutorialFeature: KeyProvider {
    override val key = KEY

    companion object {
        const val KEY = "tutorial"
    }

    @FieldAlias("song_id")
    var songId: Int = 0

    @FieldAlias("backup_song_id")
    var backupSongId: Int = 0


}
