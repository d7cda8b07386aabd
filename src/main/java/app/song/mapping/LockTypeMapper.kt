/*
 * Turns a stored song's lock-type string and lock value into a domain lock type wrapped in Either.
 * Unrecognised names and unparsable star counts come back as Left failures rather than being
 * thrown.
 */
package app.song.mapping

import app.catalog.AllSelected
import app.catalog.NoSelection
import app.catalog.PartialSelection
import app.catalog.SongLockType
import app.either.Either
import app.enums.EnumUtils
import app.mapping.Mapper
import app.songs2.SongBadge
import com.dradario.data.entity.SongEntity
import com.dradario.domain.exception.SongDataFailure
import com.dradario.piano.domain.exception.Failure
import com.dradario.piano.domain.exception.UnknownSongLockTypeFailure

class LockTypeMapper : Mapper<SongEntity, Either<Failure, SongLockType>> {

    override fun map(entity: SongEntity): Either<Failure, SongLockType> {
        // The return inside run exits map itself, so an unknown name yields
        // UnknownSongLockTypeFailure and the when below only sees a constant that was found.
        return (EnumUtils.findByName(SongEntity.LockTypeEntity.values(), entity.lockType) ?: run {
            return Either.Left(
                UnknownSongLockTypeFailure(
                    entity.lockType
                )
            )
        }).let {
            when (it) {
                SongEntity.LockTypeEntity.FREE -> Either.Right(NoSelection)
                SongEntity.LockTypeEntity.REWARDED -> Either.Right(PartialSelection)
                SongEntity.LockTypeEntity.PREMIUM -> Either.Right(AllSelected)
                SongEntity.LockTypeEntity.STARS -> {
                    val lockValue = entity.lockValue
                    // Only the stars lock reads lockValue: "3" becomes StarsBadge(3), while a
                    // non-integer such as "3.5" gives InvalidStarsLockValueFailure.
                    lockValue.toIntOrNull()?.let { stars -> Either.Right(SongBadge.StarsBadge(stars)) }
                        ?: Either.Left(
                        SongDataFailure.InvalidStarsLockValueFailure(lockValue)
                    )
                }
            }
        }
    }
}
