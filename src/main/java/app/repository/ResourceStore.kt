/*
 * Declares suspending access to instrument resources: raw streams by name, instrument lists
 * filtered by unlock condition, lookups by id set, position or page, toggling enabled state by id,
 * and a sync from the cloud by language. Every call reports errors on the Failure side of Either
 * instead of throwing.
 */
package app.repository

import com.dradario.piano.domain.exception.Failure

import java.io.InputStream

import data.BaseRepository
import app.either.Either
import instrument.model.Instrument
import instrument.model.UnlockCondition

interface ResourceStore : BaseRepository {

    suspend fun getResource(name: String): Either<Failure, InputStream>

    /**
     * The type argument limits results to instruments whose unlock condition is Unavailable, while
     * getResourceNames below is limited to StarsUnlock ones.
     */
    suspend fun getUnavailableResources(page: Int): Either<Failure, List<Instrument<UnlockCondition.Unavailable>>>

    suspend fun getResourceNames(): Either<Failure, List<Instrument<UnlockCondition.StarsUnlock>>>

    suspend fun openResource(resourceName: String): Either<Failure, InputStream>

    suspend fun getDefaultResource(): Either<Failure, Instrument<*>>

    suspend fun getResourcesById(ids: Set<Int>): Either<Failure, List<Instrument<*>>>

    suspend fun getResourceIds(): Either<Failure, Set<Int>>

    suspend fun setResourceEnabled(ids: Set<Int>, isEnabled: Boolean): Either<Failure, Unit>

    /**
     * A success may hold null instead of an instrument.
     */
    suspend fun getResourceAt(position: Int): Either<Failure, Instrument<*>?>

    suspend fun getResourcePage(ids: Set<Int>, page: Int): Either<Failure, List<Instrument<*>>>

    suspend fun getResourceCount(lessonId: Int): Either<Failure, Instrument<*>?>

    suspend fun syncInstrumentsFromCloud(lang: String): Either<Failure, Unit>

    /**
     * Brings the bundled instruments into the store when it is empty or holds another locale's.
     */
    suspend fun clearPersistentCache(): Either<Failure, Unit>
}
