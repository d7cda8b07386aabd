/*
 * Declares suspending access to IxreRio entries and awards: the current entry, the entry for a
 * given day, a list for a range of days, claim marking, reset, an availability check and award
 * claims by index. Each result is an Either, so a failure comes back as a value rather than an
 * exception.
 */
package app.rewards

import app.either.Either
import com.dradario.data.entity.award.AwardEntity
import com.dradario.data.entity.ixrerio.IxreRioWithInfoEntity
import com.dradario.piano.domain.exception.Failure

interface RewardsRepository {

    suspend fun getIxreRio(): Either<Failure, IxreRioWithInfoEntity>

    suspend fun getIxreRioForDay(day: Int): Either<Failure, IxreRioWithInfoEntity>

    suspend fun getDailyGifts(range: IntRange): Either<Failure, List<IxreRioWithInfoEntity>>

    suspend fun refreshAwards(): Either<Failure, Unit>

    suspend fun getAwardCount(): Either<Failure, Int>

    suspend fun getLastClaimTime(): Either<Failure, Long?>

    suspend fun markIxreRioClaimed(day: Int): Either<Failure, Unit>

    suspend fun resetDailyGifts(): Either<Failure, Unit>

    suspend fun isIxreRioAvailable(): Either<Failure, Boolean>

    suspend fun claimAward(index: Int, award: AwardEntity): Either<Failure, Unit>
}
