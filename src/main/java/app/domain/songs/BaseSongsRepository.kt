/*
 * Reloads the locally stored songs and categories from the audio source's JSON configs. This
 * happens when no local version is recorded or when the stored locale code differs from the
 * current one. clearCache makes that check, switches to the IO dispatcher and records the locale
 * code. syncSongsData then parses the song config, clears the stored songs and saves the new ones,
 * and refreshSongs finally parses and saves the categories. Subclasses supply the storage through
 * the abstract members.
 */
package app.domain.songs

import app.consent3.LocaleResolver
import app.either.Either
import app.flowutil.orZero
import app.model2.CategoryPage
import app.model2.IdentifiedSong
import app.model2.SongListing
import app.model2.SongWithInfo
import app.model2.SongsData
import app.model2.SongsDataHolder
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.successUnit
import app.repository.AudioSource
import com.dradario.piano.domain.exception.Failure
import com.dradario.piano.domain.preference.ProfilePreferences
import json.parseJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer

internal abstract class BaseSongsRepository<
        SongEntityT : IdentifiedSong,
        CustomNextSongDataT,
        SongInfoEntityT,
        SongWithInfoEntityT : SongWithInfo<SongEntityT, SongInfoEntityT>,
        SongWithCategoryInfoEntityT : SongListing<SongWithInfoEntityT, *>,
        SongsCategoriesDataEntityT,
        CategoryEntityT,
        SongsDataEntityT : SongsData<SongEntityT>,
        FullSongsDataEntityT : SongsDataHolder<SongsDataEntityT>,
        FullCategoriesDataEntityT : CategoryPage<CategoryEntityT>,
        > constructor(

        private val userProvider: LocaleResolver,
        private val preferences: ProfilePreferences,
        private val dataSource: AudioSource,
        private val fullSongsDataEntitySerializer: KSerializer<FullSongsDataEntityT>,
        private val fullCategoriesDataEntitySerializer: KSerializer<FullCategoriesDataEntityT>
) : LocalSongsDataSource<SongEntityT,
            CustomNextSongDataT,
            SongInfoEntityT,
            SongWithInfoEntityT,
            SongWithCategoryInfoEntityT,
            SongsCategoriesDataEntityT,
            CategoryEntityT,
            FullCategoriesDataEntityT,
            SongsDataEntityT>
{

    /**
     * Categories can be refreshed on their own, without clearing or reloading songs; the parsed
     * category page goes straight to saveCategories.
     */
    internal suspend fun refreshSongs() : Either<Failure, Unit> =
            dataSource.openCategoryConfig()
                    .flatMapSuspending { stream -> stream.parseJson(fullCategoriesDataEntitySerializer) }
                    .flatMapSuspending(this::saveCategories)

    private suspend fun syncSongsData(): Either<Failure, Unit> {
        return dataSource.openSongConfig().flatMapSuspending { stream ->
            stream.parseJson(fullSongsDataEntitySerializer).flatMapSuspending { songsData ->
                clearSongs()
                // Clearing first means that songs missing from the new config are not kept; the
                // songs come from the holder's songsData.
                saveSongs(songsData.songsData)
            }
        }.flatMapSuspending { refreshSongs() }
    }

    override suspend fun clearCache(): Either<Failure, Unit> {
        // preferences.nickname holds the locale code of the last sync, so a change of locale
        // forces a full resync even when a local version exists.
        return if (isUpdateNeeded() || preferences.nickname != userProvider.localeCode) {
            runInIoContext {
                // The code is written before syncing, so it is stored even if the sync returns a
                // Failure.
                preferences.nickname = userProvider.localeCode
                syncSongsData()
            }
        } else successUnit
    }

    // A missing or zero local version means the songs have to be loaded again.
    private suspend fun isUpdateNeeded(): Boolean {
        return getLocalVersion().orZero() == 0
    }

    /**
     * Suspends the caller while block runs on Dispatchers.IO, then returns the block's value;
     * subclasses use it too.
     */
    protected suspend fun <T> runInIoContext(block: suspend CoroutineScope.() -> T): T {
        return withContext(Dispatchers.IO, block)
    }

    override suspend fun saveSongs(songsData: SongsDataEntityT): Either<Failure, Unit> {
        return runInIoContext {
            with(songsData) {
                // An empty list skips storeSongs, but the timestamp is still recorded and the
                // result is success.
                if (songs.isNotEmpty()) {
                    storeSongs(songs)
                }
                // The timestamp of the songs data is kept in preferences.avatarPath.
                preferences.avatarPath = timestamp
                successUnit
            }
        }
    }

    protected abstract suspend fun clearSongs()

    /**
     * Returning null or 0 makes clearCache run a full resync.
     */
    protected abstract suspend fun getLocalVersion(): Int?

    protected abstract suspend fun storeSongs(songs: List<SongEntityT>)
}
