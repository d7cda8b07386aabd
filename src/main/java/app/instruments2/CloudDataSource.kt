/*
 * Fetches a user's tasks, current tasks, instruments, categories and songs by calling ContentApi
 * with that user's id and token. The class reuses its base class, built from the network resolver
 * and the lazily provided API, and acts as the songs, instruments and task remote source at once.
 * Each fetch wraps its one API call in the inherited safeCall, so callers get an Either holding
 * either a Failure or the response entity.
 */
package app.instruments2

import app.domain.songs.CloudDataSource as BaseCloudDataSource
import app.either.Either
import app.consent3.NetworkInfoResolver
import com.dradario.data.entity.instruments.FullInstrumentsDataEntity
import com.dradario.data.entity.task.CurrentTasksDataEntity
import com.dradario.data.entity.task.FullTasksDataEntity
import com.dradario.piano.domain.exception.Failure
import content.api.ContentApi
import com.dradario.data.entity.CategoryEntity
import com.dradario.data.entity.FullCategoriesDataEntity
import com.dradario.data.entity.FullSongsDataEntity
import com.dradario.data.entity.SongEntity
import com.dradario.data.entity.SongsDataEntity
import dagger.Lazy
import task.repository.TaskRemoteSource

class CloudDataSource(
    networkResolver: NetworkInfoResolver,
    cloudApi: Lazy<ContentApi>
) :
    BaseCloudDataSource<SongEntity, CategoryEntity, SongsDataEntity, FullSongsDataEntity, FullCategoriesDataEntity, ContentApi>(networkResolver, cloudApi),
    SongsDataSource,
    InstrumentsRemoteDataSource,
    TaskRemoteSource {

    /**
     * The getter reads the inherited cloudApi on every access instead of keeping its own
     * reference, so every fetch below uses whatever API instance the base class exposes.
     */
    private val tasksCloudApi: ContentApi
        get() = cloudApi

    override suspend fun fetchFullTasks(
        userId: String,
        userToken: String
    ): Either<Failure, FullTasksDataEntity> {
        return safeCall {
            tasksCloudApi.fetchTasks(userId, userToken)
        }
    }

    override suspend fun fetchFullInstruments(
        userId: String,
        userToken: String
    ): Either<Failure, FullInstrumentsDataEntity> {
        return safeCall {
            tasksCloudApi.fetchInstruments(userId, userToken)
        }
    }

    override suspend fun fetchCategories(
        userId: String,
        userToken: String
    ): Either<Failure, FullCategoriesDataEntity> = safeCall {
        tasksCloudApi.fetchCategories(userId, userToken)
    }

    override suspend fun fetchCurrentTasks(
        userId: String,
        userToken: String
    ): Either<Failure, CurrentTasksDataEntity> {
        return safeCall {
            tasksCloudApi.fetchCurrentTasks(userId, userToken)
        }
    }

    override suspend fun fetchSongs(
        userId: String,
        userToken: String
    ): Either<Failure, FullSongsDataEntity> = safeCall {
        // The second argument is fixed to "records" on every call, while userId and userToken are
        // passed through unchanged.
        tasksCloudApi.fetchSongs(userId, "records", userToken)
    }
}
