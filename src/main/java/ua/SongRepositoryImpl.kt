/*
 * Serves songs and category sections to the lesson layer by wiring song-specific data sources and
 * mappers into a generic base repository and implementing LessonStore on top of it. Nearly every
 * query goes to the inherited persistent store, and its entity results are turned into domain Song
 * values by inherited mapping helpers, with failures carried through the Either chain. Lock-type
 * filters are converted from domain to entity form before any store call. Category queries from
 * the base class get a "my songs" section placed first, and the songs in that section depend on
 * the user's premium status.
 */
package ua

import app.catalog.PageWindow
import app.catalog.SongLockType
import com.dradario.data.entity.CategoryEntity
import com.dradario.data.entity.FullCategoriesDataEntity
import com.dradario.data.entity.FullSongsDataEntity
import com.dradario.data.entity.SongEntity
import com.dradario.data.entity.SongInfoEntity
import com.dradario.data.entity.SongWithCategoryInfoEntity
import com.dradario.data.entity.SongWithInfoEntity
import com.dradario.data.entity.SongsCategoriesDataEntity
import com.dradario.data.entity.SongsDataEntity
import com.dradario.piano.data.repository.SongRepositoryImpl as BaseSongRepository
import com.dradario.piano.domain.exception.Failure
import com.dradario.piano.domain.preference.ProfilePreferences
import app.either.Either
import app.providers.HasPremium
import app.song.Song
import app.song.SongWithCategory
import di.providers.CategoryInfoMapper
import di.providers.SongCategoriesMapper
import app.category.CategorySection
import app.util.toNonEmptyList
import app.song.mapping.LockTypeEntityMapper
import app.song.mapping.SongWithCategoryMapper
import app.song.mapping.SongWithInfoMapper
import app.level.LevelType
import kotlinx.coroutines.channels.SendChannel
import app.billing6.EmptyEvent
import app.repository.LessonStore
import app.flow.pipeline.flatMap
import app.flow.pipeline.getOrNull
import app.flow.pipeline.isSuccessTrue
import app.flow.pipeline.map
import app.flow.pipeline.mapSuspending
import app.flowutil.CategoryList
import app.flowutil.IdSet
import app.category2.CategoryInfo
import app.instruments2.SongsDataSource
import app.instruments2.SongsLocalDataSource
import app.notifications.CategoryProvider
import app.domain.songs.SongFileDownloader

/**
 * Most constructor arguments are forwarded under the base class's parameter names, with
 * contentSyncSendChannel becoming refreshRelay; only the premium check, the category name provider
 * and the category info mapper are kept as fields here.
 */
class SongRepositoryImpl(
    fileCloudDataStore: SongFileDownloader,
    songCloudDataStore: SongsDataSource,
    songPersistentDataStore: SongsLocalDataSource,
    songDataMapper: SongWithInfoMapper,
    songLockTypeDomainToDataMapper: LockTypeEntityMapper,
    songWithCategoryInfoEntityDataMapper: SongWithCategoryMapper,
    categoryEntitiesDataMapper: SongCategoriesMapper,
    songsMetaDataHolder: ProfilePreferences,
    contentSyncSendChannel: SendChannel<EmptyEvent>,
    private val hasPremiumUseCase: HasPremium,
    private val categoryLocalizationResolver: CategoryProvider,
    private val categoryInfoEntityDataMapper: CategoryInfoMapper
) : BaseSongRepository<
        SongsDataSource,
        SongsLocalDataSource,
        Song,
        Unit,
        CategorySection,
        SongWithCategory,
        SongEntity,
        SongEntity.LockTypeEntity,
        SongInfoEntity?,
        SongWithInfoEntity,
        SongWithCategoryInfoEntity,
        SongsCategoriesDataEntity,
        CategoryEntity,
        SongsDataEntity,
        FullSongsDataEntity,
        FullCategoriesDataEntity>(
    resourceStore = fileCloudDataStore,
    cloudDataStore = songCloudDataStore,
    persistentDataStore = songPersistentDataStore,
    songMapper = songDataMapper,
    lockTypeMapper = songLockTypeDomainToDataMapper,
    categoryInfoMapper = songWithCategoryInfoEntityDataMapper,
    categoriesMapper = categoryEntitiesDataMapper,
    preferences = songsMetaDataHolder,
    refreshRelay = contentSyncSendChannel
), LessonStore {

    // Maps each domain lock type through the inherited lockTypeMapper and rebuilds the non-empty
    // list type that the store's lock-type queries accept.
    private fun mapLockTypes(lockTypes: CategoryList<SongLockType>): CategoryList<SongEntity.LockTypeEntity> {
        val mapper = lockTypeMapper
        return lockTypes.map { mapper.map(it) }.toNonEmptyList()
    }

    // Without premium only getSongsWithInfoList is read, and with premium every song is read; a
    // store failure is returned as is, and otherwise the songs are wrapped in a section named by
    // mySongsCategoryName.
    suspend fun getPremiumSongs(): Either<Failure, CategorySection> {
        val isPremium = hasPremiumUseCase.execute().isSuccessTrue()
        val songs =
            if (!isPremium) persistentDataStore.getSongsWithInfoList() else persistentDataStore.getAllSongs()
        return songs.mapSongList().flatMap { mySongs: List<Song> ->
            Either.Right(
                CategorySection.NamedCategorySection(
                    categoryLocalizationResolver.mySongsCategoryName, mySongs
                )
            )
        }
    }

    override suspend fun getLessonCount(levelType: LevelType): Either<Failure, Int> {
        return persistentDataStore.countSongsByFilter(levelType)
    }

    // The tags are passed to getSongsByTags unchanged, so the songs are matched by tag even though
    // the method name refers to names.
    override suspend fun getLessonsByName(tags: List<String>): Either<Failure, List<Song>> {
        return persistentDataStore.getSongsByTags(tags).mapSongList()
    }

    override suspend fun getAllSongs(): Either<Failure, List<Song>> = persistentDataStore.getAllSongs().mapSongList()

    // getLessonForCategories, getLessonForLocks, getLessonForTiers and getLessonForProgress
    // convert lock types the same way and differ only in the store query they call: plain, random,
    // All and Ordered.
    override suspend fun getLessonForCategories(lockTypes: CategoryList<SongLockType>): Either<Failure, Song> {
        val types = mapLockTypes(lockTypes)
        return persistentDataStore.getSongByLockType(types).mapSongResult()
    }

    override suspend fun getLessonForLocks(lockTypes: CategoryList<SongLockType>): Either<Failure, Song> {
        val types = mapLockTypes(lockTypes)
        return persistentDataStore.getRandomSongByLockType(types).mapSongResult()
    }

    override suspend fun queryCategories(function: (CategorySection) -> Boolean): Either<Failure, List<CategorySection>> {
        // The premium songs section, when available, goes in front of the other categories
        return super.queryCategories(function).mapSuspending { categoryList ->
            getPremiumSongs().getOrNull()?.let {
                // A failed premium lookup yields null from getOrNull, so the base list is returned
                // unchanged instead of failing the whole query; for example, base sections [A, B]
                // with premium section P give [P, A, B].
                ArrayList<CategorySection>().apply {
                    add(it)
                    addAll(categoryList)
                }
            } ?: categoryList
        }
    }

    override suspend fun getTotalLessons(): Either<Failure, Int> =
        persistentDataStore.countSongs()

    override suspend fun getLessonForTiers(lockTypes: CategoryList<SongLockType>): Either<Failure, Song> {
        val types = mapLockTypes(lockTypes)
        return persistentDataStore.getSongByLockTypeAll(types).mapSongResult()
    }

    override suspend fun getCurrentLesson(): Either<Failure, Song> =
        persistentDataStore.getFirstSongWithInfo().mapSongResult()

    override suspend fun getLessonForProgress(lockTypes: CategoryList<SongLockType>): Either<Failure, Song> {
        val types = mapLockTypes(lockTypes)
        return persistentDataStore.getSongByLockTypeOrdered(types).mapSongResult()
    }

    // The store result may be null when no song has this id, and that null passes through as
    // Right(null).
    override suspend fun getLessonAt(songId: Int): Either<Failure, Song?> =
        persistentDataStore.getSongWithInfoById(songId).mapSongWithInfo()

    // A missing category stays null, and only a present entity is mapped to CategoryInfo.
    override suspend fun getCategoryInfo(categoryId: Int): Either<Failure, CategoryInfo?> {
        return persistentDataStore
            .getCategoryInfo(categoryId)
            .map { info -> info?.let { categoryInfoEntityDataMapper.map(it) } }
    }

    // Two separate legacy counts exist, countSongsDeprecated here and countSongsLegacy below, and
    // each maps to its own store call.
    override suspend fun getOldLessonCount(): Either<Failure, Int> = persistentDataStore.countSongsDeprecated()

    // Every nullable field is passed to updateSong as is, so the store alone decides what a null
    // means for a column.
    override suspend fun updateLesson(
        songId: Int,
        progress: Int?,
        isCompleted: Boolean?,
        levelType: LevelType?,
        notes: Int?,
        stars: Int?
    ): Either<Failure, Unit> = persistentDataStore.updateSong(songId, progress, isCompleted, levelType, notes, stars)

    override suspend fun getLessonSong(ids: IdSet<Int>, songTypes: List<SongLockType>): Either<Failure, Song?> {
        val types = songTypes.toSongIds()
        val premiumSongs = persistentDataStore.getSongsByCategoriesAndTags(
            categories = ids,
            songTypes = types
        )
        // Picks the first song, following the order of ids, that is among the not played ones
        return premiumSongs.flatMap { notPlayedSongs ->
            val songsById = notPlayedSongs.associateBy { it.songEntity.id }
            // Walks ids in their given order and returns the first one found among the store
            // results, so for ids [5, 2, 9] with stored songs 9 and 2 the result is song 2;
            // because the sequence is lazy only that song is mapped, and if none match the result
            // is Right(null).
            ids.asSequence()
                .mapNotNull { id -> songsById[id] }
                .map(songMapper::map)
                .firstOrNull()
                ?: Either.Right(null)
        }
    }

    override suspend fun getOldLessonTotal(): Either<Failure, Int> = persistentDataStore.countSongsLegacy()

    // The offset and limit are wrapped in a PageWindow whose extra slot is Unit, which fits the
    // base class's Unit type argument, and the paging is left to loadSongsForCategoryList.
    override suspend fun getLessonWithCategory(offset: Int, limit: Int, lockTypes: List<SongLockType>): Either<Failure, SongWithCategory?> {
        return loadSongsForCategoryList(PageWindow(offset, limit, Unit), lockTypes)
    }

}
