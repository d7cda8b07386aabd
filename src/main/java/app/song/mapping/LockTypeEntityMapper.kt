/*
 * Maps a domain lock type to the stored lock-type enum, the reverse direction of LockTypeMapper.
 * Free, rewarded, premium and star-badge locks each get an enum constant, and the remaining kinds
 * throw instead of producing a value.
 */
package app.song.mapping

import app.catalog.AllSelected
import app.catalog.NoSelection
import app.catalog.PartialSelection
import app.catalog.SelectionBase
import app.catalog.SongLockType
import app.catalog.UnsupportedLock
import app.data.crud.EntityRepository
import app.songs2.SongBadge
import app.view2.ViewUtils2.unknownSongLockType
import com.dradario.data.entity.SongEntity

class LockTypeEntityMapper : EntityRepository<SongEntity.LockTypeEntity> {
    override fun map(entity: SongLockType): SongEntity.LockTypeEntity {
        // With no else branch, any new lock subtype must be handled here before this compiles. A
        // star badge's count is dropped because the enum constant carries none.
        return when(entity) {
            is NoSelection -> SongEntity.LockTypeEntity.FREE
            is PartialSelection -> SongEntity.LockTypeEntity.REWARDED
            is AllSelected -> SongEntity.LockTypeEntity.PREMIUM
            is SongBadge -> when (entity) {
                is SongBadge.StarsBadge -> SongEntity.LockTypeEntity.STARS
            }
            // Has no entity counterpart; the call always throws
            is SelectionBase -> entity.unknownSongLockType()
            is UnsupportedLock -> throw IllegalStateException("Unsupported lock type $entity")
        }
    }
}
