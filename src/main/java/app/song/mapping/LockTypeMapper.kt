package app.song.mapping

import app.catalog.None
import app.catalog.Premium
import app.catalog.Rewarded
import app.catalog.SongLockType
import app.either.Either
import app.enums.EnumUtils
import app.mapping.Mapper
import app.progress.ProgressLockType
import com.dradario.data.entity.SongEntity
import com.dradario.domain.exception.SongDataFailure
import com.dradario.piano.domain.exception.Failure
import com.dradario.piano.domain.exception.UnknownSongLockTypeFailure

class LockTypeMapper : Mapper<SongEntity, Either<Failure, SongLockType>> {

    override fun map(entity: SongEntity): Either<Failure, SongLockType> {
        // The return inside run exits map itself, so an unrecognised lock type name yields Left
        // without reaching the when.
        return (EnumUtils.findByName(SongEntity.LockTypeEntity.values(), entity.lockType) ?: run {
            return Either.Left(
                UnknownSongLockTypeFailure(
                    entity.lockType
                )
            )
        }).let {
            when (it) {
                SongEntity.LockTypeEntity.FREE -> Either.Right(None)
                SongEntity.LockTypeEntity.REWARDED -> Either.Right(Rewarded)
                SongEntity.LockTypeEntity.PREMIUM -> Either.Right(Premium)
                SongEntity.LockTypeEntity.STARS -> {
                    val lockValue = entity.lockValue
                    // STARS needs an integer lock value: "12" gives Stars(12), while "abc" or
                    // "1.5" gives InvalidStarsLockValueFailure.
                    lockValue.toIntOrNull()?.let { stars -> Either.Right(ProgressLockType.Stars(stars)) }
                        ?: Either.Left(
                        SongDataFailure.InvalidStarsLockValueFailure(lockValue)
                    )
                }
            }
        }
    }
}
