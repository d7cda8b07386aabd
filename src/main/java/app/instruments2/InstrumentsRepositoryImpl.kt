/*
 * Keeps instruments and their per-instrument info records in local storage, and returns every
 * result wrapped in Either. Nearly every DAO call runs on Dispatchers.IO through runInIoContext.
 * clearInstruments uses the row count and a stored locale code to decide whether to re-import
 * bundled data. For that import it hands the loaded preview to an InstrumentsImporter built with
 * this repository. Saves clear a table and then insert into it, while updateLockState writes info
 * rows only for the ids it is given.
 */
package app.instruments2

import app.consent3.LocaleResolver
import app.dao.InstrumentDao
import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.successUnit
import app.flowutil.orZero
import app.repository.AudioSource
import app.settings3.StringPreference
import app.settings3.UserPreferences
import androidx.sqlite.db.SimpleSQLiteQuery
import com.dradario.data.entity.instruments.FullInstrumentsDataEntity
import com.dradario.data.entity.instruments.InstrumentEntity
import com.dradario.data.entity.instruments.InstrumentInfoEntity
import com.dradario.data.entity.instruments.InstrumentWithInfoEntity
import com.dradario.domain.exception.InstrumentFailure
import com.dradario.piano.domain.exception.Failure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InstrumentsRepositoryImpl(
    private val localeResolver: LocaleResolver,
    private val instrumentDao: InstrumentDao,
    private val assetsRepository: AudioSource,
    private val instrumentsMetaDataHolder: StringPreference,
    private val preferences: UserPreferences,
) : InstrumentsLocalDataSource {

    // Reloads the bundled instruments when the table is empty or the stored locale differs from the current one.
    override suspend fun clearInstruments(): Either<Failure, Unit> {
        // It returns early only when rows exist and the stored code matches, so an empty table
        // forces an import even when the locale is unchanged.
        if (!isInstrumentsEmpty() && instrumentsMetaDataHolder.value == localeResolver.localeCode) {
            return successUnit
        }

        return runInIoContext {
            instrumentsMetaDataHolder.value = localeResolver.localeCode

            // The assets loaded here are handed to an InstrumentsImporter that holds this
            // repository.
            assetsRepository.loadPreview()
                .flatMapSuspending(InstrumentsImporter(this@InstrumentsRepositoryImpl))
        }
    }

    override suspend fun saveInstruments(entity: FullInstrumentsDataEntity): Either<Failure, Unit> = runInIoContext {
        // The payload's globalGameSkin is written to the language preference before any
        // instruments are stored.
        preferences.setLanguage(entity.globalGameSkin)

        saveInstruments(entity.instrumentsData.instruments)
    }

    private suspend fun saveInstruments(instruments: List<InstrumentEntity>): Either<Failure, Unit> {
        // An empty list is rejected before clearInstruments runs, so the existing rows stay in
        // place.
        if (instruments.isEmpty()) return Either.Left(InstrumentFailure.EmptyInstrumentsFailure)

        instrumentDao.clearInstruments()
        instrumentDao.insertInstruments(instruments)

        return successUnit
    }

    override suspend fun getInstrumentInfos(): Either<Failure, List<InstrumentInfoEntity>> = runInIoContext {
        Either.Right(instrumentDao.getAllInstrumentInfos())
    }

    override suspend fun getInstrumentsWithInfoByIds(
        instrumentIds: Set<Int>
    ): Either<Failure, List<InstrumentWithInfoEntity>> {
        // Maps each id to its position in the set's iteration order, so the DAO rows can be
        // re-sorted to match the caller's order. For example, ids {7, 3} give 7→0 and 3→1, so row
        // 3 comes after row 7. A row whose id is not in the map gets null, and compareValues sorts
        // null first.
        val rationMap = instrumentIds.mapIndexed { index, instrumentId -> instrumentId to index }.toMap()

        return runInIoContext {
            Either.Right(
                instrumentDao.getInstrumentsWithInfoByIds(instrumentIds)
                    .sortedWith { p1, p2 -> compareValues(rationMap[p1.instrumentEntity.id], rationMap[p2.instrumentEntity.id]) }
            )
        }
    }

    override suspend fun saveInstrumentInfos(instruments: List<InstrumentInfoEntity>): Either<Failure, Unit> = runInIoContext {
        instrumentDao.clearInstrumentInfos()
        instrumentDao.insertInstrumentInfos(instruments)

        successUnit
    }

    override suspend fun getInstrumentsByLockType(
        lockType: InstrumentEntity.LockTypeEntity
    ): Either<Failure, List<InstrumentWithInfoEntity>> = runInIoContext {
        Either.Right(instrumentDao.getInstrumentsByName(lockType.value))
    }

    override suspend fun getInstrumentsByLockTypes(
        lockTypes: List<InstrumentEntity.LockTypeEntity>,
        limit: Int,
    ): Either<Failure, List<InstrumentWithInfoEntity>> = runInIoContext {
        // The value strings of the lock types are passed as hiddensValues, together with the row
        // limit.
        Either.Right(instrumentDao.getInstrumentsWithInfo(limit = limit, hiddensValues = lockTypes.map { it.value }))
    }

    override suspend fun getPurchasedIds(): Either<Failure, Set<Int>> = runInIoContext {
        Either.Right(instrumentDao.getInstrumentIds().toSet())
    }

    override suspend fun updateLockState(instrumentIds: Set<Int>, isUnlocked: Boolean): Either<Failure, Unit> = runInIoContext {
        // Existing info rows are loaded so their other fields are kept. Any id without a row gets
        // a fresh InstrumentInfoEntity(id), and every resulting entity has isUnlocked set before
        // they are all inserted together.
        val purchasedIds = instrumentDao.getInstrumentInfosByIds(instrumentIds)

        val listToInsert = instrumentIds.asSequence()
            .map { id -> purchasedIds.firstOrNull { it.id == id } ?: InstrumentInfoEntity(id) }
            .onEach { it.isUnlocked = isUnlocked }
            .toList()

        instrumentDao.insertInstrumentInfos(listToInsert)

        successUnit
    }

    override suspend fun getInstrumentById(id: Int): Either<Failure, InstrumentWithInfoEntity?> = runInIoContext {
        Either.Right(instrumentDao.getInstrumentWithInfo(id))
    }

    override suspend fun getInstrumentsByIdsAndType(
        ids: Set<Int>,
        limit: Int,
    ): Either<Failure, List<InstrumentWithInfoEntity>> = runInIoContext {
        // Selects visible instruments, meaning unlocked, or with a null or 0 hidden flag, whose
        // lock_type matches any LockTypeEntity value, excluding ids and capped at limit. With
        // types A and B, ids {1,2} and limit 5 the query ends "AND (lock_type LIKE 'A' OR
        // lock_type LIKE 'B') AND (instruments.id NOT IN (1,2)) LIMIT 5".
        val lockTypes = InstrumentEntity.LockTypeEntity.values()
        val query = StringBuilder("SELECT * FROM instruments LEFT JOIN instrument_infos ON instrument_infos.instrument_info_id = instruments.id WHERE (is_unlocked = 1 OR is_hidden IS NULL OR is_hidden = 0) AND ")
        // Comparing each type with lockTypes.last() joins the types with OR and closes the group
        // after the final one.
        lockTypes.forEachIndexed { index, type ->
            if (index == 0) {
                query.append("(")
            }
            query.append("lock_type LIKE " + "'${type.value}'")
            query.append(
                if (type != lockTypes.last()) {
                    " OR "
                } else {
                    ")"
                }
            )
        }
        query.append(" AND (instruments.id NOT IN (${ids.joinToString(",")}))")
        query.append(" LIMIT $limit")
        Either.Right(instrumentDao.getInstrumentsByQuery(SimpleSQLiteQuery(query.toString())))
    }

    override suspend fun getInstrumentDetails(id: Int): Either<Failure, InstrumentWithInfoEntity?> = runInIoContext {
        Either.Right(instrumentDao.getInstrumentWithInfoById((id)))
    }

    /**
     * A null count from the DAO becomes zero through orZero, so it counts as empty.
     */
    private suspend fun isInstrumentsEmpty() = instrumentDao.getInstrumentCount().orZero() == 0

    /**
     * The emptiness check at the top of clearInstruments is the only DAO call that does not pass
     * through here, so it runs on the caller's dispatcher.
     */
    private suspend fun <T> runInIoContext(context: suspend CoroutineScope.() -> T): T =
        withContext(Dispatchers.IO, context)
}
