/*
 * Declares the instrument storage: instruments joined with their info, looked up by id, id set,
 * name or a caller-built query, plus counts, inserts and clears.
 */
package app.dao

import androidx.sqlite.db.SupportSQLiteQuery
import com.dradario.data.entity.instruments.InstrumentEntity
import com.dradario.data.entity.instruments.InstrumentInfoEntity
import com.dradario.data.entity.instruments.InstrumentWithInfoEntity

/**
 * The suspend functions run off the calling thread; the rest block the calling thread.
 */
interface InstrumentDao {

    /**
     * Both arguments are passed straight to the implementation, which decides how hidden values
     * and the limit filter the rows.
     */
    suspend fun getInstrumentsWithInfo(hiddensValues: List<String>, limit: Int): List<InstrumentWithInfoEntity>

    fun getInstrumentsWithInfoByIds(ids: Set<Int>): List<InstrumentWithInfoEntity>

    suspend fun getInstrumentInfosByIds(ids: Set<Int>): List<InstrumentInfoEntity>

    /**
     * The caller builds the whole query, so its shape decides which rows come back.
     */
    suspend fun getInstrumentsByQuery(instrumentQuery: SupportSQLiteQuery): List<InstrumentWithInfoEntity>

    suspend fun getInstrumentsByName(type: String): List<InstrumentWithInfoEntity>

    suspend fun getInstrumentIds(): List<Int>

    /**
     * The count is nullable, so callers need a fallback for null.
     */
    suspend fun getInstrumentCount(): Int?

    suspend fun clearInstruments()

    suspend fun clearInstrumentInfos()

    /**
     * Nullable: callers must handle an id with no stored instrument.
     */
    fun getInstrumentWithInfoById(id: Int): InstrumentWithInfoEntity?

    suspend fun insertInstruments(instruments: List<InstrumentEntity>)

    suspend fun getAllInstrumentInfos(): List<InstrumentInfoEntity>

    /**
     * Infos are inserted apart from instruments, through their own call.
     */
    suspend fun insertInstrumentInfos(infos: List<InstrumentInfoEntity>)

    fun getInstrumentWithInfo(id: Int): InstrumentWithInfoEntity?
}
