/*
 * Reads and refreshes a song catalog that is kept in a local store and filled from a remote
 * source. Reads go to the local store, and the supplied mappers turn the stored entities into
 * domain songs and categories. A refresh pulls every page of songs, then the categories, saves
 * each batch locally, and finally sends an event on the relay. Song and preview files are
 * downloaded by id and opened as streams.
 */
package com.dradario.piano.data.repository

import app.billing6.EmptyEvent
import app.billing6.StringValue
import app.catalog.PageWindow
import app.catalog.Song
import app.catalog.SongItem
import app.catalog.SongLockType
import app.category2.CategoryGroup
import app.billing2.mapOrFailure
import app.data.crud.EntityRepository
import app.domain.songs.ContentRemoteSource
import app.domain.songs.LocalSongsDataSource
import app.domain.songs.SongFileDownloader
import app.either.Either
import app.flow.pipeline.flatMap
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.getOrNull
import app.flow.pipeline.map
import app.flow.pipeline.mapSuspending
import app.flow.pipeline.peekFailure
import app.flow.pipeline.peekSuccess
import app.flow.pipeline.peekSuccessSuspending
import app.flow.pipeline.successUnit
import app.mapping.Mapper
import app.model2.CategoryPage
import app.model2.IdentifiedSong
import app.model2.SongListing
import app.model2.SongWithInfo
import app.model2.SongsData
import app.model2.SongsDataHolder
import app.songs3.SongRepository
import com.dradario.piano.domain.exception.Failure
import com.dradario.piano.domain.exception.MappingSongDataFailure
import com.dradario.piano.domain.preference.ProfilePreferences
import json.toInputStream
import kotlinx.coroutines.channels.SendChannel
import java.io.InputStream

open class SongRepositoryImpl<
        SongCloudDataStoreT: ContentRemoteSource<
                SongEntityT,
                CategoryEntityT,
                SongsDataEntityT,
                FullSongsDataEntityT,
                FullCategoriesDataEntityT>,
        SongPersistentDataStoreT: LocalSongsDataSource<
                SongEntityT,
                CustomNextSongDataT,
                SongInfoEntityT,
                SongWithInfoEntityT,
                SongWithCategoryInfoEntityT,
                SongsCategoriesDataEntityT,
                CategoryEntityT,
                FullCategoriesDataEntityT,
                SongsDataEntityT>,
        SongT : Song<*>,
        CustomNextSongDataT,
        CategoryT: CategoryGroup<SongT>,
        SongWithCategoryInfoT: SongItem<SongT>,
        SongEntityT : IdentifiedSong,
        SongLockTypeEntityT: StringValue,
        SongInfoEntityT,
        SongWithInfoEntityT: SongWithInfo<SongEntityT, SongInfoEntityT>,
        SongWithCategoryInfoEntityT: SongListing<SongWithInfoEntityT, *>,
        SongsCategoriesDataEntityT,
        CategoryEntityT,
        SongsDataEntityT: SongsData<
                SongEntityT>,
        FullSongsDataEntityT: SongsDataHolder<
                SongsDataEntityT>,
        FullCategoriesDataEntityT: CategoryPage<
                CategoryEntityT>>
constructor(
        private val resourceStore: SongFileDownloader,
        private val cloudDataStore: SongCloudDataStoreT,
        internal val persistentDataStore: SongPersistentDataStoreT,
        protected val songMapper: Mapper<SongWithInfoEntityT, Either<Failure, SongT>>,
        protected val lockTypeMapper: EntityRepository<SongLockTypeEntityT>,
        protected val categoryInfoMapper: Mapper<SongWithCategoryInfoEntityT, Either<Failure, SongWithCategoryInfoT>>,
        protected val categoriesMapper: Mapper<SongsCategoriesDataEntityT, List<CategoryT>>,
        private val preferences: ProfilePreferences,
        protected val refreshRelay: @JvmSuppressWildcards SendChannel<EmptyEvent>
) : SongRepository<SongT, CustomNextSongDataT, CategoryT, SongWithCategoryInfoT> {


    // Opens a song file by downloading it by id and wrapping the result as an InputStream.
    override suspend fun openSong(songId: String): Either<Failure, InputStream> {
        return resourceStore.download(songId).toInputStream()
    }

    // Uses the same download path as openSong.
    override suspend fun openPreview(songId: String): Either<Failure, InputStream> {
        return resourceStore.download(songId).toInputStream()
    }

    // A missing song stays Right(null) and is not turned into a failure.
    override suspend fun getSong(id: Int): Either<Failure, SongT?> {
        return persistentDataStore.getSongById(id).mapSongWithInfo()
    }

    // Categories with no songs are dropped even when the query accepts them.
    override suspend fun queryCategories(query: (CategoryT) -> Boolean): Either<Failure, List<CategoryT>> {
        return persistentDataStore.getSongsCategories().mapSuspending { categories ->
            categoriesMapper.map(categories).filter { category ->
                query(category) && category.songs.isNotEmpty()
            }
        }
    }

    // Returns Right on every path: a failed lookup or a failed mapping ends as a null song rather
    // than a Left.
    open suspend fun loadSongsForCategoryList(
            pageWindow: PageWindow<CustomNextSongDataT>,
            songLockTypes: List<SongLockType>
    ): Either<Failure, SongWithCategoryInfoT?> {
        // Holds the window for the next lookup; the local function reassigns it after each stored
        // hit.
        var nextPageWindow = pageWindow
        var song: SongWithCategoryInfoT? = null
        val songIds = songLockTypes.toSongIds()

        // Each call reads the next song after nextPageWindow and moves the window past that song.
        // It stores the mapped item in song, or null on failure or when nothing is found.
        suspend fun loadSongsWithCategory() {
            song = persistentDataStore
                    .getNextSong(nextPageWindow, songIds)
                    .flatMap {
                        val category = it
                        if (category != null) {
                            // The new window is copied from the caller's pageWindow with the found
                            // song and category ids, not from the previous nextPageWindow.
                            nextPageWindow = pageWindow
                                    .copyWith(category.songWithInfo.songEntity.id,
                                              category.categoryInfo.id)

                            val songWithInfo = categoryInfoMapper.map(category)
                            if (songWithInfo != null) {
                                return@flatMap songWithInfo
                            }
                        }
                        Either.Right(null)
                    }.getOrNull()
        }

        loadSongsWithCategory()

        // Nothing found at the current position: step forward until found, at most once per stored song
        if (song == null) {
            // If the count lookup fails, no retry runs and the null song is returned. With a count
            // of 3 there are at most four getNextSong calls in total, counting the first attempt.
            persistentDataStore.getSongsCount().peekSuccessSuspending { count ->
                repeat(count) {
                    if (song == null) loadSongsWithCategory()
                }
            }
        }
        return Either.Right(song)
    }

    override suspend fun clearCache(): Either<Failure, Unit> {
        // Returns the store's result as it is, failure included.
        return persistentDataStore.clearCache().peekFailure { failure -> }
    }

    // The nickname is used as the group id for both fetches. The avatar path is passed as the
    // starting timestamp of the song paging.
    override suspend fun refreshProfileSongs(songId: String): Either<Failure, Unit> {
        val nickname = preferences.getNickname()
        val avatar = preferences.getAvatarPath()
        // Categories are fetched only after every song page has been saved. The relay gets an
        // event only when both steps succeed.
        return loadSongsData(nickname, avatar)
                .flatMapSuspending { fetchSongEntity(nickname, songId) }
                .peekSuccess { refreshRelay.trySend(EmptyEvent.instance) }
    }

    private suspend fun fetchSongEntity(
            groupId: String,
            songId: String
    ): Either<Failure, Unit> = cloudDataStore.fetchCategories(groupId, songId).flatMapSuspending { categoriesData ->
        persistentDataStore.saveCategories(categoriesData)
    }


    // Fetches and saves pages one at a time, recursing with each page's timestamp until hasNext is
    // false. The first failed fetch or save stops the chain and is returned. Pages saved before
    // that stay stored.
    private suspend fun loadSongsData(groupId: String, timestamp: String): Either<Failure, Unit> {
        return cloudDataStore.fetchSongs(groupId, timestamp).flatMapSuspending { songsDataHolder ->
            val songsData = songsDataHolder.songsData
            persistentDataStore.saveSongs(songsData).flatMapSuspending {
                if (!songsData.hasNext) {
                    successUnit
                } else {
                    loadSongsData(groupId, songsData.timestamp)
                }
            }
        }
    }

    // A null entity maps to Right(null). Otherwise the song mapper's Either is returned, so a
    // mapping failure becomes a Left.
    protected fun Either<Failure, SongWithInfoEntityT?>.mapSongWithInfo(): Either<Failure, SongT?> {
        return flatMap { songWithInfo -> songWithInfo?.let { songMapper.map(it) } ?: Either.Right(null) }
    }

    protected fun Either<Failure, SongWithInfoEntityT>.mapSongResult(): Either<Failure, SongT> {
        return flatMap(songMapper::map)
    }

    // Maps a whole list; a mapping failure turns into a Left carrying MappingSongDataFailure.
    protected fun Either<Failure, List<SongWithInfoEntityT>>.mapSongList(): Either<Failure, List<SongT>> {
        return flatMap { songEntities -> songEntities.mapOrFailure(MappingSongDataFailure, songMapper::map) }
    }

    // Each lock type is mapped through lockTypeMapper, and its string value is used as a song id
    // filter in getNextSong.
    protected fun List<SongLockType>.toSongIds() = map { entity -> lockTypeMapper.map(entity).value }
}
