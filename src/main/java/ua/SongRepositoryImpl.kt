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
import com.dradario.piano.data.repository.BaseSongRepository
import com.dradario.piano.domain.exception.Failure
import com.dradario.piano.domain.preference.ProfilePreferences
import app.either.Either
import app.providers.HasPremium
import app.song.Song
import app.song.SongWithCategory
import di.providers.CategoryInfoMapper
import di.providers.SongCategoriesMapper
import app.category.CategorySection
import app.util.toCategoryList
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
 * Song repository backed by BaseSongRepository. Apart from the premium section it builds, every
 * query here reads the persistent data store and maps entities to domain songs.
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
        SongInfoEntity,
        SongWithInfoEntity,
        SongWithCategoryInfoEntity,
        SongsCategoriesDataEntity,
        CategoryEntity,
        SongsDataEntity,
        FullSongsDataEntity,
        FullCategoriesDataEntity>(
    fileCloudDataStore = fileCloudDataStore,
    songCloudDataStore = songCloudDataStore,
    songPersistentDataStore = songPersistentDataStore,
    songDataMapper = songDataMapper,
    songLockTypeDomainToDataMapper = songLockTypeDomainToDataMapper,
    songWithCategoryInfoEntityDataMapper = songWithCategoryInfoEntityDataMapper,
    categoryEntitiesDataMapper = categoryEntitiesDataMapper,
    songsMetaDataHolder = songsMetaDataHolder,
    contentSyncSendChannel = contentSyncSendChannel
), LessonStore {

    // Every lock type is converted with the same mapper instance, keeping the input order.
    private fun mapLockTypes(lockTypes: CategoryList<SongLockType>): CategoryList<SongEntity.LockTypeEntity> {
        val mapper = getSongLockTypeMapper()
        return lockTypes.map { mapper.map(it) }.toCategoryList()
    }

    suspend fun getPremiumSongs(): Either<Failure, CategorySection> {
        // A failed premium check counts as not premium, so the user gets the smaller
        // getSongsWithInfoList result instead of an error.
        val isPremium = hasPremiumUseCase.execute().isSuccessTrue()
        val songs =
            if (!isPremium) getPersistentDataStore().getSongsWithInfoList() else getPersistentDataStore().getAllSongs()
        // Failures from the store or from song mapping pass through as Left, and no section is
        // created.
        return songs.mapSongList().flatMap { mySongs: List<Song> ->
            Either.Right(
                CategorySection.NamedCategorySection(
                    categoryLocalizationResolver.getLocalizedName(), mySongs
                )
            )
        }
    }

    override suspend fun getSongCount(levelType: LevelType): Either<Failure, Int> {
        return getPersistentDataStore().countSongsByFilter(levelType)
    }

    override suspend fun getLessonsByName(tags: List<String>): Either<Failure, List<Song>> {
        return getPersistentDataStore().getSongsByTags(tags).mapSongList()
    }

    override suspend fun getSongsByLockType(lockTypes: CategoryList<SongLockType>): Either<Failure, Song> {
        val types = mapLockTypes(lockTypes)
        return getPersistentDataStore().getSongByLockType(types).mapSongResult()
    }

    override suspend fun getSongsByLockTypeCached(lockTypes: CategoryList<SongLockType>): Either<Failure, Song> {
        val types = mapLockTypes(lockTypes)
        return getPersistentDataStore().getRandomSongByLockType(types).mapSongResult()
    }

    override suspend fun queryCategories(function: (CategorySection) -> Boolean): Either<Failure, List<CategorySection>> {
        // The premium songs section, when available, goes in front of the other categories
        return super.queryCategories(function).mapSuspending { categoryList ->
            getPremiumSongs().getOrNull()?.let {
                // A new list is built, so categoryList itself is left unmodified.
                ArrayList<CategorySection>().apply {
                    add(it)
                    addAll(categoryList)
                }
            } ?: categoryList
        }
    }

    override suspend fun getSongsCount(): Either<Failure, Int> =
        getPersistentDataStore().countSongs()

    // Reads the persistent data store through getSongByLockTypeAll.
    override suspend fun getSongsByLockTypeRemote(lockTypes: CategoryList<SongLockType>): Either<Failure, Song> {
        val types = mapLockTypes(lockTypes)
        return getPersistentDataStore().getSongByLockTypeAll(types).mapSongResult()
    }

    override suspend fun getFirstSong(): Either<Failure, Song> =
        getPersistentDataStore().getFirstSongWithInfo().mapSongResult()

    override suspend fun getUnlockedSongs(lockTypes: CategoryList<SongLockType>): Either<Failure, Song> {
        val types = mapLockTypes(lockTypes)
        return getPersistentDataStore().getSongByLockTypeOrdered(types).mapSongResult()
    }

    override suspend fun getSongById(songId: Int): Either<Failure, Song> =
        getPersistentDataStore().getSongWithInfoById(songId).mapSongWithInfo()

    // A missing category stays null inside Right, and the mapper runs only when info is present.
    override suspend fun getCategoryInfo(categoryId: Int): Either<Failure, CategoryInfo?> {
        return getPersistentDataStore()
            .getCategoryInfo(categoryId)
            .map { info -> info?.let { categoryInfoEntityDataMapper.map(it) } }
    }

    override suspend fun getDeprecatedSongsCount(): Either<Failure, Int> = getPersistentDataStore().countSongsDeprecated()

    override suspend fun saveSongProgress(
        songId: Int,
        progress: Int?,
        isCompleted: Boolean?,
        levelType: LevelType,
        notes: Int?,
        stars: Int?
    ): Either<Failure, Unit> = getPersistentDataStore().updateSong(songId, progress, isCompleted, levelType, notes, stars)

    override suspend fun getSongsByCategories(ids: IdSet<Int>, songTypes: List<SongLockType>): Either<Failure, Song?> {
        val types = songTypes.toSongIds()
        val premiumSongs = getPersistentDataStore().getSongsByCategoriesAndTags(
            categories = ids,
            songTypes = types
        )
        // Picks the first song, following the order of ids, that is among the not played ones
        return premiumSongs.flatMap { notPlayedSongs ->
            val songsById = notPlayedSongs.associateBy { it.songEntity.id }
            // The sequence is lazy, so only the first id with a match is mapped. Songs come out in
            // the iteration order of ids, not in the order the store returned them. If the store
            // returns two songs with the same id, associateBy keeps the last one. If no id
            // matches, the result is Right(null), not a failure.
            ids.asSequence()
                .mapNotNull { id -> songsById[id] }
                .map(getSongDataMapper()::map)
                .firstOrNull()
                ?: Either.Right(null)
        }
    }

    override suspend fun getLegacySongsCount(): Either<Failure, Int> = getPersistentDataStore().countSongsLegacy()

    override suspend fun getSongsWithCategory(offset: Int, limit: Int, lockTypes: List<SongLockType>): Either<Failure, SongWithCategory> {
        // Unit fills the page window's third slot to match the Unit type argument given to
        // BaseSongRepository. Offset and limit are passed through unchecked.
        return queryCategorySongs(PageWindow(offset, limit, Unit), lockTypes)
    }

}
