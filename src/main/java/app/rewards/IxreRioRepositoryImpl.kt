/*
 * Keeps the daily gift rows in a Room database and returns results as Either values, turning a
 * missing row, null count or empty input into an IxreRioFailure. Most public methods run their DAO
 * calls on Dispatchers.IO through withIoContext. refreshAwards seeds the table only when it is
 * empty: it loads a track from the audio source, parses it with IxreRioParser, then resets every
 * state and marks the first unclaimed day ACTIVE. Claiming and activating a day both read that
 * day's info row, or build a new one, change it and write it back through insertInfo.
 */
package app.rewards

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import com.dradario.data.entity.award.AwardEntity
import com.dradario.data.entity.ixrerio.IxreRioEntity
import com.dradario.data.entity.ixrerio.IxreRioInfoEntity
import com.dradario.data.entity.ixrerio.IxreRioWithInfoEntity
import com.dradario.domain.exception.IxreRioFailure
import com.dradario.piano.domain.exception.Failure
import app.dao.IxreRioDao
import app.either.Either
import app.flowutil.orZero
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.successUnit
import app.repository.AudioSource

class IxreRioRepositoryImpl(
        private val database: RoomDatabase,
        internal val giftDao: IxreRioDao,
        private val assetsRepository: AudioSource
) : RewardsRepository {
    // Default gifts are loaded only while the gift table is still empty
    override suspend fun refreshAwards(): Either<Failure, Unit> {
        // A null count counts as zero, so a table that reports no count is treated as empty and
        // gets seeded.
        if (!isTableEmpty()) return successUnit
        return withIoContext {
            // Gift states are reset and a day is activated only after the assets have been loaded
            // and parsed.
            refreshGiftAssets().flatMapSuspending { resetDailyGifts() }
        }
    }

    override suspend fun isIxreRioAvailable(): Either<Failure, Boolean> = withIoContext {
        // A null streak becomes 0, so the gift is available only when the streak is 1 or more.
        Either.Right(giftDao.getStreak().orZero() > 0)
    }

    override suspend fun claimAward(index: Int, award: AwardEntity): Either<Failure, Unit> = withIoContext {
        // markClaimed returns the number of rows it changed, so 0 means no row matched the index.
        if (giftDao.markClaimed(index, award.typeName, award.value) == 0) {
            Either.Left(IxreRioFailure.GiftUpdateFailure)
        } else {
            successUnit
        }
    }

    override suspend fun getAwardCount(): Either<Failure, Int> = withIoContext {
        val count = giftDao.getClaimedCount()
        if (count != null) {
            Either.Right(count)
        } else {
            Either.Left(IxreRioFailure.LastGiftDayMissingFailure)
        }
    }

    override suspend fun getLastClaimTime(): Either<Failure, Long?> = withIoContext {
        // A null row id passes through as Right(null), not as a failure.
        Either.Right(giftDao.getLastRowId())
    }

    override suspend fun markIxreRioClaimed(day: Int): Either<Failure, Unit> = withIoContext {
        // If the day has no info row yet, a new IxreRioInfoEntity(day) is built, so the write
        // below creates that row.
        val gift = findGiftForDay(day)
        gift.claimTimeInMillis = System.currentTimeMillis()
        gift.state = IxreRioInfoEntity.StateEntity.CLAIMED
        gift.updateGift()
    }

    override suspend fun resetDailyGifts(): Either<Failure, Unit> = withIoContext {
        // The reset and the activation commit together. A Left from activation does not throw, so
        // it does not undo the reset.
        database.withTransaction {
            giftDao.resetState()
            activateNextGift()
        }
    }

    override suspend fun getIxreRio(): Either<Failure, IxreRioWithInfoEntity> = withIoContext {
        val gift = giftDao.getLatest()
        if (gift != null) {
            Either.Right(gift)
        } else {
            Either.Left(IxreRioFailure.ActiveGiftMissingFailure)
        }
    }

    override suspend fun getIxreRioForDay(day: Int): Either<Failure, IxreRioWithInfoEntity> = withIoContext {
        val gift = giftDao.getByDay(day)
        if (gift != null) {
            Either.Right(gift)
        } else {
            Either.Left(IxreRioFailure.MissingIxreRioFailure(day))
        }
    }

    override suspend fun getDailyGifts(range: IntRange): Either<Failure, List<IxreRioWithInfoEntity>> = withIoContext {
        // A reversed range such as 5..3 is empty. Otherwise 1..7 queries from day 1 to day 7.
        if (range.isEmpty()) {
            Either.Left(IxreRioFailure.EmptyDayRangeFailure)
        } else {
            Either.Right(giftDao.getInRange(range.first, range.last))
        }
    }

    private suspend fun <T> withIoContext(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO, block)

    internal suspend fun insertDefaultGifts(gifts: Array<IxreRioEntity>): Either<Failure, Unit> {
        return if (gifts.isNotEmpty()) {
            // An empty array fails here without opening a transaction. Inside the lambda, this
            // still refers to the repository.
            database.withTransaction { SaveGiftsAction(this, gifts)() }
        } else {
            Either.Left(IxreRioFailure.EmptyDefaultDailyGiftsFailure)
        }
    }

    private suspend fun IxreRioInfoEntity.updateGift(): Either<Failure, Unit> {
        giftDao.insertInfo(this)
        // Returns success whatever insertInfo did, as long as it did not throw.
        return successUnit
    }

    private suspend fun isTableEmpty(): Boolean = giftDao.getCount().orZero() == 0

    private suspend fun findGiftForDay(day: Int): IxreRioInfoEntity = giftDao.getInfoById(day) ?: IxreRioInfoEntity(day)

    /**
     * The first unclaimed day is used directly as the day to activate. For example, a day of 3
     * activates day 3. A null day becomes NotClaimedGiftDayMissingFailure.
     */
    private suspend fun activateNextGift(): Either<Failure, Unit> = giftDao.getFirstUnclaimedDay()?.let { next ->
        val gift = findGiftForDay(next)
        gift.state = IxreRioInfoEntity.StateEntity.ACTIVE
        gift.updateGift()
    } ?: Either.Left(IxreRioFailure.NotClaimedGiftDayMissingFailure)

    /**
     * The parser receives this repository along with the loaded track, and its result is passed
     * back to refreshAwards.
     */
    private suspend fun refreshGiftAssets(): Either<Failure, Unit> = assetsRepository.loadTrack().flatMapSuspending(IxreRioParser(this)::parse)

}
