/*
 * Translates the locked-song lock type entity into a catalog selection value, one case per enum
 * entry.
 */
package app.mapper3

import app.catalog.AllSelected
import app.catalog.PartialSelection
import app.catalog.SongLockTypeNone
import com.dradario.piano.data.feature.entity.LockedSongLockTypeFeatureEntity
import app.mapping.Mapper

class LockTypeMapper : Mapper<LockedSongLockTypeFeatureEntity, SongLockTypeNone> {
    override fun map(entity: LockedSongLockTypeFeatureEntity): SongLockTypeNone {
        // The when has no else branch, so a new enum entry stops compilation until it is mapped
        // here.
        return when (entity) {
            LockedSongLockTypeFeatureEntity.REWARDED -> PartialSelection
            LockedSongLockTypeFeatureEntity.PREMIUM -> AllSelected
        }
    }
}
