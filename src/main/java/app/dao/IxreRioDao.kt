/*
 * Declares the daily gift storage: counts, gifts by day or range, the streak, claiming, and
 * clearing.
 */
package app.dao

import com.dradario.data.entity.ixrerio.IxreRioEntity
import com.dradario.data.entity.ixrerio.IxreRioInfoEntity
import com.dradario.data.entity.ixrerio.IxreRioWithInfoEntity

/**
 * Daily gift storage. Every method except resetState suspends.
 */
abstract class IxreRioDao {

    /**
     * Nullable counts here and below need a fallback at the caller.
     */
    abstract suspend fun getCount(): Int?

    abstract suspend fun getClaimedCount(): Int?

    abstract suspend fun clearAll()

    abstract suspend fun insertInfo(giftInfoEntity: IxreRioInfoEntity)

    /**
     * The vararg form accepts any number of gifts, including none.
     */
    abstract suspend fun insertGifts(vararg unclaimedGifts: IxreRioEntity)

    /**
     * Returns null when no gift is stored for that day.
     */
    abstract suspend fun getByDay(day: Int): IxreRioWithInfoEntity?

    abstract suspend fun getLatest(): IxreRioWithInfoEntity?

    abstract suspend fun getInRange(offset: Int, limit: Int): List<IxreRioWithInfoEntity>

    /**
     * Nullable, so an empty table must be handled by callers.
     */
    abstract suspend fun getLastRowId(): Long?

    abstract suspend fun getStreak(): Int?

    abstract suspend fun getInfoById(id: Int): IxreRioInfoEntity?

    abstract suspend fun markClaimed(day: Int, claimResult: String, streakUpdated: String?): Int

    /**
     * Null when no unclaimed day is found.
     */
    abstract suspend fun getFirstUnclaimedDay(): Int?

    abstract fun resetState()

}
