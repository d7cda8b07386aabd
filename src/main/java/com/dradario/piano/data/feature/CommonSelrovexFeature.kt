/*
 * Open config entry under key selrovex holding two nullable values, a segment string and a
 * locked-song lock type, both starting null.
 */
package com.dradario.piano.data.feature

import app.annotations.FieldAlias
import app.annotations.FieldFlag
import com.dradario.piano.data.feature.entity.LockedSongLockTypeFeatureEntity
import app.promo.config.KeyProvider

open class CommonSelrovexFeature : KeyProvider {
    override val key: String = "selrovex"

    @FieldAlias("segment")
    @FieldFlag
    var syncSegment: String? = null

    @FieldAlias("song_lock_type_for_locked_songs")
    @FieldFlag
    var songLockTypeForPremiumAndRewardedSongs: LockedSongLockTypeFeatureEntity? = null
}
