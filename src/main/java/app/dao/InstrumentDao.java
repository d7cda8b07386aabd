package app.dao;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.dradario.data.entity.instruments.InstrumentEntity;
import com.dradario.data.entity.instruments.InstrumentInfoEntity;
import com.dradario.data.entity.instruments.InstrumentWithInfoEntity;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Methods taking a Continuation are suspend functions seen from Java. Their result comes back
 * through the continuation or as the return value. The rest block the calling thread.
 */
public interface InstrumentDao {

    Object getInstrumentsWithInfo(List<String> typeList, int limit, Continuation<? super List<InstrumentWithInfoEntity>> continuation);

    /**
     * This blocks the caller; keep it off the main thread.
     */
    List<InstrumentWithInfoEntity> getInstrumentsWithInfoByIds(Set<Integer> ids);

    Object getInstrumentInfosByIds(Set<Integer> ids, Continuation<? super List<InstrumentInfoEntity>> continuation);

    /**
     * The caller builds the whole query. Its columns must fit the InstrumentWithInfoEntity
     * mapping.
     */
    Object getInstrumentsByQuery(SupportSQLiteQuery instrumentQuery, Continuation<? super List<InstrumentWithInfoEntity>> continuation);

    Object getInstrumentsByName(String type, Continuation<? super List<InstrumentWithInfoEntity>> continuation);

    Object getInstrumentIds(Continuation<? super List<Integer>> continuation);

    Object getInstrumentCount(Continuation<? super Integer> continuation);

    Object clearInstruments(Continuation<? super Unit> continuation);

    Object clearInstrumentInfos(Continuation<? super Unit> continuation);

    /**
     * Blocking lookup by id.
     */
    InstrumentWithInfoEntity getInstrumentWithInfoById(int id);

    Object insertInstruments(List<InstrumentEntity> instruments, Continuation<? super Unit> continuation);

    Object getAllInstrumentInfos(Continuation<? super List<InstrumentInfoEntity>> continuation);

    Object insertInstrumentInfos(List<InstrumentInfoEntity> infos, Continuation<? super Unit> continuation);

    /**
     * Blocking lookup by id.
     */
    InstrumentWithInfoEntity getInstrumentWithInfo(int id);
}
