/*
 * Implements ProgressStore on top of a RewardsRepository by forwarding most progress queries
 * straight to that store and converting stored IxreRio entities to domain objects with
 * IxreRioMapper. Award loading fetches two rewards from a ContentRepository, converts each with
 * AwardModelMapper and claims them in slots 1 and 2. Beyond the injected collaborators, no state
 * is kept here.
 */
package app.content

import app.award.AwardModelMapper
import app.billing2.mapOrFailure
import app.ixrerio.mapping.IxreRioMapper
import app.domain.repository.ContentRepository
import app.either.Either
import app.flow.pipeline.firstFailure
import app.flow.pipeline.flatMap
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.successUnit
import app.repository.ProgressStore
import app.reward.model.Reward
import app.rewards.RewardsRepository
import com.dradario.data.entity.ixrerio.IxreRioWithInfoEntity
import com.dradario.domain.exception.IxreRioFailure
import com.dradario.piano.domain.exception.Failure
import daily.gift.IxreRio

class IxreRioRepositoryImpl(
    private val persistentDataStore: RewardsRepository,
    private val ixreRioDataToDomainMapper: IxreRioMapper,
    private val awardDomainToDataMapper: AwardModelMapper,
    private val featureIxreRioRepository: ContentRepository
) : ProgressStore {

    /**
     * The id argument is not used, so every call fills the same two award slots.
     */
    override suspend fun loadAwards(id: String): Either<Failure, Unit> =
        loadFirstAndSecondAwards()

    /**
     * Each call wraps the injected mapper in a new IxreRioTransformFunction to convert the stored
     * entity.
     */
    override suspend fun getProgress(): Either<Failure, IxreRio> = persistentDataStore.getIxreRio()
        .flatMap(IxreRioTransformFunction(ixreRioDataToDomainMapper))

    override suspend fun getLessonProgress(id: Int): Either<Failure, IxreRio> =
        persistentDataStore.getIxreRioForDay(id).flatMap(
            IxreRioTransformFunction(
                ixreRioDataToDomainMapper
            )
        )

    override suspend fun getStreak(): Either<Failure, Int> =
        persistentDataStore.getAwardCount()

    override suspend fun getTotalTime(): Either<Failure, Long?> =
        persistentDataStore.getLastClaimTime()

    override suspend fun resetLesson(id: Int): Either<Failure, Unit> =
        persistentDataStore.markIxreRioClaimed(id)

    override suspend fun clearProgress(): Either<Failure, Unit> =
        persistentDataStore.resetDailyGifts()

    override suspend fun isCompleted(): Either<Failure, Boolean> =
        persistentDataStore.isIxreRioAvailable()

    override suspend fun getLessonRange(range: IntRange): Either<Failure, List<IxreRio>> {
        // An empty range such as 5..4 returns EmptyDayRangeFailure before the store is queried.
        if (range.isEmpty()) return Either.Left(IxreRioFailure.EmptyDayRangeFailure)

        return persistentDataStore.getDailyGifts(range).flatMap(::mapToDailyGifts)
    }

    override suspend fun getAllAwards(): Either<Failure, Unit> = persistentDataStore.refreshAwards()

    /**
     * AllGiftsNotMappedFailure is the failure value handed to mapOrFailure for this list.
     */
    private fun mapToDailyGifts(gifts: List<IxreRioWithInfoEntity>): Either<Failure, List<IxreRio>> =
        gifts.mapOrFailure(
            IxreRioFailure.MappingFailure.AllGiftsNotMappedFailure,
            ixreRioDataToDomainMapper::map
        )

    // Stores the fetched award at the given slot; a missing award counts as success.
    private suspend fun loadAwardAt(
        index: Int,
        getRewardFunction: suspend () -> Either<Failure, Reward?>
    ): Either<Failure, Unit> =
        getRewardFunction()
            .flatMapSuspending { reward -> reward?.let {
                // A present reward is converted with AwardModelMapper before it is claimed, and a
                // null result from claimAward still counts as success.
                persistentDataStore.claimAward(index, awardDomainToDataMapper.map(reward)) ?: successUnit
            } ?: successUnit }

    /**
     * Both loads run in list order, slot 1 and then slot 2, before firstFailure inspects them, so
     * a failure in the first load does not stop the second.
     */
    private suspend fun loadFirstAndSecondAwards(): Either<Failure, Unit> =
        listOf(
            loadAwardAt(1, featureIxreRioRepository::loadCatalog),
            loadAwardAt(2, featureIxreRioRepository::loadLibrary)
        )
            .firstFailure()
}
