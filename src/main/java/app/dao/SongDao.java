package app.dao;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.dradario.data.entity.SongEntity;
import com.dradario.data.entity.SongInfoEntity;
import com.dradario.data.entity.SongWithInfoEntity;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Methods taking a Continuation are suspend functions seen from Java. The result arrives through
 * the continuation or as the return value.
 */
public interface SongDao {
    Object clearSongs(Continuation<? super Unit> continuation);

    Object insertSongs(List<SongEntity> list, Continuation<? super Unit> continuation);

    Object insertSongInfos(List<SongInfoEntity> list, Continuation<? super Unit> continuation);

    Object getAllSongs(Continuation<? super List<SongWithInfoEntity>> continuation);

    Object getSongsByQuery(SupportSQLiteQuery sqlQuery, Continuation<? super List<SongWithInfoEntity>> continuation);

    Object getAllSongInfos(Continuation<? super List<SongInfoEntity>> continuation);

    /**
     * Deprecated with an empty message. Callers get no pointer to a replacement, so pick one of
     * the other count methods deliberately.
     */
    @kotlin.Deprecated(message = "")
    Object getSongCountDeprecated(Continuation<? super Integer> continuation);

    Object getSongsCountAlt(Continuation<? super Integer> continuation);

    Object getSongCount(Continuation<? super Integer> continuation);

    /**
     * Deprecated with an empty message, like getSongCountDeprecated.
     */
    @kotlin.Deprecated(message = "")
    Object getSongCountLegacy(Continuation<? super Integer> continuation);

    /**
     * Returns a CategorySongJoin, not a SongWithInfoEntity; callers needing the info row must use
     * getSongWithInfoById.
     */
    Object getSongById(int id, Continuation<? super CategorySongJoin> continuation);

    Object getSongWithInfoById(int id, Continuation<? super SongWithInfoEntity> continuation);

    Object getSongWithInfoByIdAlt(int id, Continuation<? super SongWithInfoEntity> continuation);

    Object getSongInfoById(int id, Continuation<? super SongInfoEntity> continuation);

    /**
     * Takes an array, unlike updateSongs, which takes a List of CategorySongJoin.
     */
    Object updateSongInfos(SongInfoEntity[] songInfos, Continuation<? super Unit> continuation);

    Object updateSongs(List<CategorySongJoin> list, Continuation<? super Unit> continuation);

    Object getSongIds(Continuation<? super List<Integer>> continuation);

    Object deleteAllSongs(Continuation<? super Unit> continuation);

    Object getSongTotal(Continuation<? super Integer> continuation);

    Object getSongsTotal(Continuation<? super Integer> continuation);

    Object getLastSongWithInfo(Continuation<? super SongWithInfoEntity> continuation);

    /**
     * Takes two filters: a set of ids and a list of strings.
     */
    Object getSongsWithInfoByIds(Set<Integer> ids, List<String> list, Continuation<? super List<SongWithInfoEntity>> continuation);

    Object getSongsInRange(int from, int to, List<String> list, Continuation<? super CategorySongJoin> continuation);

    Object getSongsWithInfoList(Continuation<? super List<SongWithInfoEntity>> continuation);

    Object getSongsWithInfo(Continuation<? super List<SongWithInfoEntity>> continuation);

    Object getSongWithInfoByNames(List<String> list, Continuation<? super SongWithInfoEntity> continuation);

    Object getSongWithInfoByKeys(List<String> list, Continuation<? super SongWithInfoEntity> continuation);

    Object getSongWithInfoByTitles(List<String> list, Continuation<? super SongWithInfoEntity> continuation);

    Object getSongWithInfoByName(List<String> list, Continuation<? super SongWithInfoEntity> continuation);

    Object getFirstSong(Continuation<? super CategorySongJoin> continuation);
}
