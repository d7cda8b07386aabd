/*
 * Serves as the Room-backed local store for songs, categories and per-song progress info, handing
 * DAO results back as Either values through the base class's runInIoContext. Writes that replace
 * whole tables use database.withTransaction, so each batch of deletes and inserts commits or rolls
 * back as one unit. Lookups that must produce a song turn a null DAO result into a Left carrying a
 * SongDataFailure via the private requireNotNull. Other lookups return Right even when the row is
 * absent or the list is empty. Counts pass through orZero before wrapping.
 */
package app.instruments2

import androidx.room.withTransaction
import androidx.sqlite.db.SimpleSQLiteQuery
import app.catalog.PageWindow
import app.consent3.LocaleResolver
import app.dao.CategoryDao
import app.dao.CategorySongJoin
import app.dao.SongDao
import app.domain.songs.BaseSongsRepository
import app.either.Either
import app.enumutil.toValueList
import app.flow.pipeline.getOrNull
import app.flow.pipeline.successUnit
import app.flowutil.IdSet
import app.flowutil.CategoryList
import app.flowutil.orZero
import app.level.LevelType
import app.repository.AudioSource
import com.dradario.data.entity.CategoryEntity
import com.dradario.data.entity.CategoryInfoEntity
import com.dradario.data.entity.FullCategoriesDataEntity
import com.dradario.data.entity.FullSongsDataEntity
import com.dradario.data.entity.SongEntity
import com.dradario.data.entity.SongInfoEntity
import com.dradario.data.entity.SongWithCategoryInfoEntity
import com.dradario.data.entity.SongWithInfoEntity
import com.dradario.data.entity.SongsCategoriesDataEntity
import com.dradario.data.entity.SongsDataEntity
import com.dradario.data.persistent.PianoCrushDatabase
import com.dradario.domain.exception.SongDataFailure
import com.dradario.piano.domain.exception.Failure
import com.dradario.piano.domain.preference.ProfilePreferences

/**
 * Hands the locale resolver, preferences, audio source and both entity serializers to the base
 * class, and keeps only the database for its own DAO access.
 */
internal class SongDataRepository(
    localeResolver: LocaleResolver,
    private val database: PianoCrushDatabase,
    songsMetaDataHolder: ProfilePreferences,
    assetsRepository: AudioSource
) : BaseSongsRepository<SongEntity, Unit, SongInfoEntity?, SongWithInfoEntity, SongWithCategoryInfoEntity, SongsCategoriesDataEntity, CategoryEntity, SongsDataEntity, FullSongsDataEntity, FullCategoriesDataEntity>(
    localeResolver,
    songsMetaDataHolder,
    assetsRepository,
    FullSongsDataEntity.serializer(),
    FullCategoriesDataEntity.serializer()
), SongsLocalDataSource {

    /**
     * Both DAOs are taken once from the database at construction and reused for every call.
     */
    private val categoryDao: CategoryDao = database.categoryDao()
    private val songDao: SongDao = database.songDao()

    override suspend fun clearSongs() {
        songDao.clearSongs()
    }

    /**
     * The reported local version is the number of stored categories, not a stored version number.
     */
    override suspend fun getLocalVersion(): Int = categoryDao.getCategoryCount()

    override suspend fun storeSongs(songs: List<SongEntity>) {
        songDao.insertSongs(songs)
    }

    override suspend fun saveCategories(fullCategories: FullCategoriesDataEntity): Either<Failure, Unit> =
        runInIoContext {

            val categories = fullCategories.categories

            // Order inside the transaction matters. Ids are filtered before anything is written,
            // so both the category rows and the join rows see only songs that exist. Clearing
            // before inserting replaces the table instead of merging into it. If any step throws,
            // the transaction rolls back and the previous categories stay.
            database.withTransaction {
                filterCategorySongIds(categories)
                categoryDao.clearCategories()
                categoryDao.insertCategories(categories)
                saveCategorySongJoins(categories)
            }

            successUnit
        }

    // Keeps only the song ids that exist in the songs table
    private suspend fun filterCategorySongIds(categories: List<CategoryEntity>) {
        // Song ids are read once and reused for every category. Filtering assigns back into each
        // entity's songsIds, so the caller's objects are changed too. For example, a category
        // holding ids 1 and 7 while the songs table holds only 1 is left holding just 1.
        val songIds = songDao.getSongIds()
        categories.forEach { category ->
            category.songsIds = category.songsIds.filter { it.toInt() in songIds }
        }
    }

    private suspend fun saveCategorySongJoins(categories: List<CategoryEntity>) {
        // Flattens every category's ids into CategorySongJoin rows and writes them in a single
        // updateSongs call. For example, category 3 with ids 1 and 2 yields the rows (0, 3, 1) and
        // (0, 3, 2).
        categories.asSequence().flatMap { category ->
            category.songsIds.asSequence().map { id ->
                CategorySongJoin(
                    0,
                    category.id,
                    id.toInt()
                )
            }
        }.toList().also {
            songDao.updateSongs(it)
        }
    }

    override suspend fun getSongWithInfoById(songId: Int): Either<Failure, SongWithInfoEntity?> =
        runInIoContext {
            Either.Right(songDao.getSongWithInfoById(songId))
        }

    /**
     * Uses a different DAO query from getSongWithInfoById, and also returns Right(null) when no
     * row matches.
     */
    override suspend fun getSongById(songId: Int): Either<Failure, SongWithInfoEntity?> =
        runInIoContext {
            Either.Right(songDao.getSongWithInfoByIdAlt(songId))
        }

    override suspend fun getAllSongs(): Either<Failure, List<SongWithInfoEntity>> =
        runInIoContext {
            Either.Right(songDao.getAllSongsWithInfo())
        }

    override suspend fun countSongs(): Either<Failure, Int> =
        runInIoContext {
            Either.Right(songDao.getSongsCountAlt().orZero())
        }

    override suspend fun getSongInfos(): Either<Failure, List<SongInfoEntity>> =
        runInIoContext {
            Either.Right(songDao.getAllSongInfos())
        }

    override suspend fun getSongsCount(): Either<Failure, Int> =
        runInIoContext {
            Either.Right(songDao.getSongTotal().orZero())
        }

    override suspend fun getCategoryInfo(songId: Int): Either<Failure, CategoryInfoEntity?> =
        runInIoContext {
            // Looks up the song first and then the category named by its categoryId. The result is
            // null when either lookup finds nothing.
            Either.Right(
                songDao.getSongById(songId)?.let { song ->
                    categoryDao.getCategoryInfo(song.categoryId)
                }
            )
        }

    override suspend fun countSongsDeprecated(): Either<Failure, Int> =
        runInIoContext {
            Either.Right(songDao.getSongCountDeprecated().orZero())
        }

    override suspend fun getFirstSongWithInfo(): Either<Failure, SongWithInfoEntity> =
        runInIoContext {
            // A null DAO result becomes Left(MissingPremiumSongFailure) instead of a nullable
            // Right.
            songDao.getFirstAvailablePremiumSong().requireNotNull { SongDataFailure.MissingPremiumSongFailure }
        }

    override suspend fun getSongsWithInfoList(): Either<Failure, List<SongWithInfoEntity>> =
        runInIoContext {
            Either.Right(songDao.getSongsWithInfoList())
        }

    override suspend fun updateSong(
        songId: Int,
        starsCount: Int?,
        unlocked: Boolean?,
        levelType: LevelType?,
        bestScore: Int?,
        maxScore: Int?
    ): Either<Failure, Unit> =
        runInIoContext {
            // Starts from the stored info, or from a fresh SongInfoEntity holding only songId when
            // none exists. Each null argument leaves its field as loaded. For example,
            // updateSong(5, 3, null, FIRST, null, null) sets starsCount to 3 and
            // isPlayedInFirstFlow to true and keeps everything else.
            val songInfo = songDao.getSongInfoById(songId) ?: SongInfoEntity(songId)

            starsCount?.apply { songInfo.starsCount = this }
            unlocked?.apply { songInfo.isUnlocked = this }
            // A level type only ever sets its played flag to true; no path here clears it.
            when (levelType) {
                LevelType.FIRST -> songInfo.isPlayedInFirstFlow = true
                LevelType.ORDINARY -> songInfo.isPlayedInOrdinaryFlow = true
                null -> Unit
            }
            bestScore?.let { songInfo.bestScore = bestScore }
            maxScore?.let { songInfo.maxScore = maxScore }

            songDao.updateSongInfos(songInfo)
            successUnit
        }

    override suspend fun getSongByLockType(
        lockTypes: CategoryList<SongEntity.LockTypeEntity>
    ): Either<Failure, SongWithInfoEntity> =
        runInIoContext {
            // This variant and the three other lock-type lookups each call a different DAO query
            // with the same value list. They differ only in the query and in which failure a null
            // result maps to.
            songDao.getSongWithInfoByKeys(lockTypes.toValueList())
                .requireNotNull { SongDataFailure.MissingAvailableSongFailure }
        }

    override suspend fun getSongsByCategoriesAndTags(
        categoriesIds: IdSet<Int>,
        keywords: List<String>
    ): Either<Failure, List<SongWithInfoEntity>> =
        runInIoContext {
            Either.Right(
                songDao.getSongsWithInfoByIds(
                    categoriesIds = categoriesIds,
                    keywords = keywords
                )
            )
        }

    override suspend fun getNextSong(
        pageWindow: PageWindow<Unit>,
        tags: List<String>
    ): Either<Failure, SongWithCategoryInfoEntity?> = runInIoContext {
        // When the range query finds nothing, the first song is used instead, so only an empty
        // result from both queries yields null.
        val categorySong = songDao.getSongsInRange(
            offset = pageWindow.offset,
            limit = pageWindow.limit,
            tags = tags
        ) ?: songDao.getFirstSong()
        // Three lookups are chained: the song, its info through this class's getSongById, and its
        // category info. getOrNull turns a Left into null. A miss at any step gives Right(null)
        // rather than a failure.
        Either.Right(
            categorySong?.let { song ->
                getSongById(songId = song.songId).getOrNull()?.let { songWithInfo ->
                    categoryDao.getCategoryInfo(categoryId = song.categoryId)?.let { categoryInfo ->
                        SongWithCategoryInfoEntity(
                            songWithInfo,
                            categoryInfo
                        )
                    }
                }
            }
        )
    }

    override suspend fun saveSongInfos(songInfos: List<SongInfoEntity>): Either<Failure, Unit> {
        return runInIoContext {
            // Everything is cleared through deleteAllSongs before the insert in the same
            // transaction. An empty list therefore leaves the table empty, and a failed insert
            // restores the old rows.
            database.withTransaction {
                songDao.deleteAllSongs()
                songDao.insertSongInfos(songInfos)
            }
            successUnit
        }
    }

    override suspend fun getRandomSongByLockType(
        lockTypes: CategoryList<SongEntity.LockTypeEntity>
    ): Either<Failure, SongWithInfoEntity> =
        runInIoContext {
            songDao.getSongWithInfoByName(lockTypes.toValueList())
                .requireNotNull { SongDataFailure.MissingNotPlayedAvailableSongFailure }
        }

    override suspend fun getSongByLockTypeOrdered(
        lockTypes: CategoryList<SongEntity.LockTypeEntity>
    ): Either<Failure, SongWithInfoEntity> =
        runInIoContext {
            songDao.getSongWithInfoByNames(lockTypes.toValueList())
                .requireNotNull { SongDataFailure.MissingAvailableSongFailure }
        }

    override suspend fun getSongsByTags(tags: List<String>): Either<Failure, List<SongWithInfoEntity>> =
        runInIoContext {
            // Appends one LIKE clause per tag, joined with AND, so a song must match every tag.
            // Each tag is bound as a parameter wrapped in percent signs. For example, two tags
            // give two clauses with arguments like %rock% and %slow%. With no tags, only the
            // is_deleted and category-membership conditions remain.
            val query = SimpleSQLiteQuery(
                "SELECT * FROM songs LEFT JOIN song_infos ON song_infos.song_info_id = songs.id WHERE is_deleted = 0 AND id IN (SELECT categories_songs.song_id FROM categories_songs)" + tags.joinToString(
                    ""
                ) {
                    " AND song_search_keywords LIKE ?"
                },
                tags.map { "%$it%" }.toTypedArray()
            )
            Either.Right(songDao.getSongsByQuery(simpleQuery = query))
        }

    override suspend fun getSongsCategories(): Either<Failure, SongsCategoriesDataEntity> =
        runInIoContext {
            Either.Right(
                SongsCategoriesDataEntity(
                    songDao.getAllSongs(),
                    categoryDao.getCategoriesWithSongs()
                )
            )
        }

    /**
     * FIRST and ORDINARY each map to their own DAO count query.
     */
    override suspend fun countSongsByFilter(levelType: LevelType): Either<Failure, Int> =
        runInIoContext {
            Either.Right(
                when (levelType) {
                    LevelType.FIRST -> songDao.getSongCount()
                    LevelType.ORDINARY -> songDao.getSongsTotal()
                }.orZero()
            )
        }

    override suspend fun getSongByLockTypeAll(
        lockTypes: CategoryList<SongEntity.LockTypeEntity>
    ): Either<Failure, SongWithInfoEntity> =
        runInIoContext {
            songDao.getSongWithInfoByTitles(lockTypes.toValueList())
                .requireNotNull { SongDataFailure.MissingNotPlayedAvailableSongFailure }
        }

    override suspend fun countSongsLegacy(): Either<Failure, Int> =
        runInIoContext {
            Either.Right(songDao.getSongCountLegacy().orZero())
        }

    /**
     * Converts a nullable DAO result into Either. The failure lambda runs only when the value is
     * null.
     */
    private inline fun <T : Any> T?.requireNotNull(crossinline failureLazyMessage: () -> Failure): Either<Failure, T> {
        return if (this == null) Either.Left(failureLazyMessage()) else Either.Right(this)
    }
}
