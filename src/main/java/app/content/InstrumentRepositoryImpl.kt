/*
 * Serves instrument data through the ResourceStore interface. Instrument entities are read from a
 * local data source and turned into Instrument models by a mapper, while file content comes from a
 * song file downloader as input streams. Syncing fetches instruments from a remote source, passing
 * the metadata string held in a preference, and saves the result locally, so later reads see
 * whatever that save wrote. Every result is an Either, and the mapping helpers are chained with
 * flatMap, so a data-source Left is passed on unmapped.
 */
package app.content

import app.billing2.mapOrFailure
import app.either.Either
import app.flow.pipeline.flatMap
import app.flow.pipeline.flatMapSuspending
import app.injection.promo.FullInstrumentDataMapper
import app.repository.ResourceStore
import app.domain.songs.SongFileDownloader
import app.instruments2.InstrumentsLocalDataSource
import app.instruments2.InstrumentsRemoteDataSource
import app.settings3.StringPreference
import com.dradario.data.entity.instruments.InstrumentEntity.LockTypeEntity
import com.dradario.data.entity.instruments.InstrumentWithInfoEntity
import com.dradario.domain.exception.InstrumentFailure
import com.dradario.piano.domain.exception.Failure
import instrument.model.Instrument
import instrument.model.UnlockCondition
import json.toInputStream
import java.io.InputStream

internal class InstrumentRepositoryImpl(
    private val fileCloudDataStore: SongFileDownloader,
    private val instrumentPersistentDataStore: InstrumentsLocalDataSource,
    internal val instrumentDataMapper: FullInstrumentDataMapper,
    private val instrumentCloudDataStore: InstrumentsRemoteDataSource,
    private val instrumentsMetaDataHolder: StringPreference
) : ResourceStore {

    /**
     * Takes the same download path as openResource, converting the downloaded result into an
     * InputStream.
     */
    override suspend fun getResource(name: String): Either<Failure, InputStream> = fileCloudDataStore.download(name).toInputStream()

    override suspend fun getResourceNames(): Either<Failure, List<Instrument<UnlockCondition.StarsUnlock>>> {
        // Only STARS entities are read, and the StarsUnlock type argument is inferred from the
        // return type for the unchecked cast in mapToInstruments.
        return instrumentPersistentDataStore.getInstrumentsByLockType(LockTypeEntity.STARS).flatMap(::mapToInstruments)
    }

    override suspend fun openResource(name: String): Either<Failure, InputStream> = fileCloudDataStore.download(name).toInputStream()

    override suspend fun getDefaultResource(): Either<Failure, Instrument<*>> {
        // Every lock type except FREE is queried with a count of 1. The first instrument is
        // returned, and an empty list becomes MissingAvailableLockedInstrumentFailure rather than
        // a Right.
        val notFreeInstrumentsTypes = LockTypeEntity.values().filterNot { it == LockTypeEntity.FREE }
        return getInstrumentsByLockTypes<UnlockCondition>(notFreeInstrumentsTypes, 1)
            .flatMap { instruments ->
                instruments.firstOrNull()?.let { Either.Right(it) }
                    ?: Either.Left(InstrumentFailure.MissingAvailableLockedInstrumentFailure)
            }
    }

    override suspend fun getUnavailableResources(maxCount: Int): Either<Failure, List<Instrument<UnlockCondition.Unavailable>>> {
        // Only REWARDED entities are read, and the Unavailable unlock type is inferred from this
        // method's return type.
        return getInstrumentsByLockTypes(listOf(LockTypeEntity.REWARDED), maxCount)
    }

    override suspend fun getResourceAt(id: Int): Either<Failure, Instrument<*>?> {
        // A null entity from the data source becomes Right(null) through mapToInstrument rather
        // than a failure.
        return instrumentPersistentDataStore.getInstrumentById(id).flatMap(::mapToInstrument)
    }

    override suspend fun getResourceIds(): Either<Failure, Set<Int>> {
        return instrumentPersistentDataStore.getPurchasedIds()
    }

    override suspend fun getResourcesById(ids: Set<Int>): Either<Failure, List<Instrument<*>>> {
        return instrumentPersistentDataStore.getInstrumentsWithInfoByIds(ids).flatMap { mapToInstruments<UnlockCondition>(it) }
    }

    override suspend fun clearPersistentCache(): Either<Failure, Unit> =
        instrumentPersistentDataStore.clearInstruments()

    override suspend fun syncInstrumentsFromCloud(lang: String): Either<Failure, Unit> {
        // The stored metadata string is sent with the remote fetch, and this method only reads the
        // preference, never updates it.
        val oldMetaData = instrumentsMetaDataHolder.getValue()
        val loadedInstrumentsWithMetaData =
            instrumentCloudDataStore.fetchFullInstruments(oldMetaData, lang)

        // flatMapSuspending lets the suspending save run only when the fetch returned a Right.
        return loadedInstrumentsWithMetaData.flatMapSuspending { instruments ->
            instrumentPersistentDataStore.saveInstruments(instruments)
        }
    }

    /**
     * The count argument goes to getInstrumentDetails, and the single nullable entity it yields is
     * mapped as in getResourceAt.
     */
    override suspend fun getResourceCount(count: Int) = instrumentPersistentDataStore.getInstrumentDetails(count).flatMap(::mapToInstrument)

    override suspend fun setResourceEnabled(ids: Set<Int>, enable: Boolean): Either<Failure, Unit> {
        return instrumentPersistentDataStore.updateLockState(ids, enable)
    }

    override suspend fun getResourcePage(ids: Set<Int>, maxCount: Int): Either<Failure, List<Instrument<*>>> {
        return instrumentPersistentDataStore.getInstrumentsByIdsAndType(ids, maxCount).flatMap { mapToInstruments<UnlockCondition>(it) }
    }

    /**
     * Shared by getDefaultResource and getUnavailableResources, which pick the lock types and the
     * unlock-condition type argument.
     */
    private suspend fun <UnlockConditionT : UnlockCondition> getInstrumentsByLockTypes(
        lockTypeNames: List<LockTypeEntity>,
        maxCount: Int
    ): Either<Failure, List<Instrument<UnlockConditionT>>> {
        return instrumentPersistentDataStore.getInstrumentsByLockTypes(
            lockTypes = lockTypeNames,
            count = maxCount
        ).flatMap(::mapToInstruments)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <UnlockConditionT : UnlockCondition> mapToInstruments(
        instruments: List<InstrumentWithInfoEntity>
    ): Either<Failure, List<Instrument<UnlockConditionT>>> {
        // AllInstrumentNotMappedFailure is the failure handed to mapOrFailure, whose handling of
        // per-item mapper failures decides the overall result.
        return instruments.mapOrFailure(InstrumentFailure.MappingFailure.AllInstrumentNotMappedFailure) {
            // The cast is unchecked because of type erasure, so it never fails here. A wrong
            // unlock-condition type would only show up where the condition is later used.
            instrumentDataMapper.map(it) as Either<Failure, Instrument<UnlockConditionT>>
        }
    }

    // A missing entity is not a failure: it maps to an empty (null) result.
    private fun mapToInstrument(instrument: InstrumentWithInfoEntity?): Either<Failure, Instrument<*>?> {
        return instrument?.let { instrumentDataMapper.map(it) } ?: Either.Right(null)
    }
}
