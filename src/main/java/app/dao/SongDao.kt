/*
 * Declares suspend data access over song rows and their info rows. It covers bulk insert and
 * clear, lookups by id, key lists or a caller-built query, several count queries, and updates.
 * Results come back as SongEntity, SongInfoEntity, the joined SongWithInfoEntity or
 * CategorySongJoin, depending on the call.
 */
package app.dao

import androidx.sqlite.db.SupportSQLiteQuery
import com.dradario.data.entity.SongEntity
import com.dradario.data.entity.SongInfoEntity
import com.dradario.data.entity.SongWithInfoEntity

/**
 * Every member suspends, so callers must run it from a coroutine.
 */
interface SongDao {
    suspend fun clearSongs()

    suspend fun insertSongs(list: List<SongEntity>)

    suspend fun insertSongInfos(list: List<SongInfoEntity>)

    suspend fun getAllSongs(): List<SongWithInfoEntity>

    /**
     * Runs a caller-built SupportSQLiteQuery, so the SQL text and its bind arguments come from the
     * caller.
     */
    suspend fun getSongsByQuery(simpleQuery: SupportSQLiteQuery): List<SongWithInfoEntity>

    suspend fun getAllSongInfos(): List<SongInfoEntity>

    /**
     * Four count methods follow, two deprecated with an empty message; each returns a nullable
     * Int, so callers handle null as well as zero.
     */
    @Deprecated("")
    suspend fun getSongCountDeprecated(): Int?

    suspend fun getSongsCountAlt(): Int?

    suspend fun getSongCount(): Int?

    @Deprecated("")
    suspend fun getSongCountLegacy(): Int?

    /**
     * Returns a CategorySongJoin, not a SongWithInfoEntity; callers needing the info row must use
     * getSongWithInfoById.
     */
    suspend fun getSongById(id: Int): CategorySongJoin?

    suspend fun getSongWithInfoById(id: Int): SongWithInfoEntity?

    suspend fun getSongWithInfoByIdAlt(id: Int): SongWithInfoEntity?

    suspend fun getSongInfoById(id: Int): SongInfoEntity?

    /**
     * Takes an array, unlike updateSongs, which takes a List of CategorySongJoin.
     */
    suspend fun updateSongInfos(vararg songInfos: SongInfoEntity)

    suspend fun updateSongs(list: List<CategorySongJoin>)

    suspend fun getSongIds(): List<Int>

    suspend fun deleteAllSongs()

    suspend fun getSongTotal(): Int?

    suspend fun getSongsTotal(): Int?

    suspend fun getFirstAvailablePremiumSong(): SongWithInfoEntity?

    suspend fun getSongsWithInfoByIds(categoriesIds: Set<Int>, keywords: List<String>): List<SongWithInfoEntity>

    /**
     * The declared result is one nullable CategorySongJoin, not a list.
     */
    suspend fun getSongsInRange(offset: Int, limit: Int, tags: List<String>): CategorySongJoin?

    suspend fun getSongsWithInfoList(): List<SongWithInfoEntity>

    suspend fun getAllSongsWithInfo(): List<SongWithInfoEntity>

    /**
     * Each of the four list-taking lookups returns a single nullable SongWithInfoEntity, so
     * several keys yield at most one row.
     */
    suspend fun getSongWithInfoByNames(list: List<String>): SongWithInfoEntity?

    suspend fun getSongWithInfoByKeys(list: List<String>): SongWithInfoEntity?

    suspend fun getSongWithInfoByTitles(list: List<String>): SongWithInfoEntity?

    suspend fun getSongWithInfoByName(list: List<String>): SongWithInfoEntity?

    suspend fun getFirstSong(): CategorySongJoin?
}
