package app.song.mapping

import app.catalog.None
import app.catalog.Premium
import app.catalog.Rewarded
import app.catalog.SongLockType
import app.catalog.UnsupportedLockType
import app.data.crud.EntityRepository
import app.errors.unknownSongLockType
import app.progress.ProgressLockType
import com.dradario.data.entity.SongEntity

class LockTypeEntityMapper : EntityRepository<SongLockType, SongEntity.LockTypeEntity> {
    /**
     * Reverses LockTypeMapper for the kind only. Stars maps to STARS and its star count is not
     * carried in the result, so the mapping loses information.
     */
    override fun toEntity(entity: SongLockType): SongEntity.LockTypeEntity {
        return when(entity) {
            is None -> SongEntity.LockTypeEntity.FREE
            is Rewarded -> SongEntity.LockTypeEntity.REWARDED
            is Premium -> SongEntity.LockTypeEntity.PREMIUM
            is ProgressLockType -> when (entity) {
                is ProgressLockType.Stars -> SongEntity.LockTypeEntity.STARS
            }
            // Has no entity counterpart; the call always throws
            is UnsupportedLockType -> unknownSongLockType(entity)
        }
    }
}
