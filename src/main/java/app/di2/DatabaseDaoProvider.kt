package app.di2

import com.dradario.data.persistent.PianoCrushDatabase
import dagger.internal.Factory
import app.dao.IxreRioDao
import javax.inject.Provider

class DatabaseDaoProvider(
    private val module: AppProvidesModule,
    private val databaseProvider: Provider<PianoCrushDatabase>
) :
    Factory<IxreRioDao> {
    /**
     * The scoreDao result is returned as IxreRioDao, fetched from the supplied database per
     * call.
     */
    override fun get(): IxreRioDao {
        val database = databaseProvider.get()
        val dao = database.scoreDao()
        return dao
    }
}
