/*
 * Dagger factory that exposes the database's trackDao() as the TaskDao binding and throws
 * NullPointerException rather than pass on a null DAO.
 */
package app.di2

import app.dao.TaskDao
import com.dradario.data.persistent.PianoCrushDatabase
import dagger.internal.Factory
import javax.inject.Provider

class PianoCrushDaoFactory2(
    private val module: AppProvidesModule,
    private val databaseProvider: Provider<PianoCrushDatabase>
) : Factory<TaskDao> {
    override fun get(): TaskDao {
        val database = databaseProvider.get()
        return database.trackDao()
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}
