/*
 * Dagger factory that exposes the database's songStatsDao() as the InstrumentDao binding; a null
 * DAO becomes a NullPointerException, so the non-null binding never yields null.
 */
package app.di2

import app.dao.InstrumentDao
import com.dradario.data.persistent.PianoCrushDatabase
import dagger.internal.Factory
import javax.inject.Provider

class PianoCrushDaoFactory(
    private val module: AppProvidesModule,
    private val databaseProvider: Provider<PianoCrushDatabase>
) : Factory<InstrumentDao> {
    override fun get(): InstrumentDao {
        val database = databaseProvider.get()
        return database.songStatsDao()
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}
