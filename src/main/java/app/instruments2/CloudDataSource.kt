package app.instruments2

import app.domain.songs.CloudDataSource as BaseCloudDataSource
import app.either.Either
import app.consent3.NetworkInfoResolver
import com.dradario.data.entity.instruments.FullInstrumentsDataEntity
import com.dradario.data.entity.task.CurrentTasksDataEntity
import com.dradario.data.entity.task.FullTasksDataEntity
import com.dradario.piano.domain.exception.Failure
import content.api.ContentApi
import my.CloudApi
import task.repository.TaskRemoteSource

class CloudDataSource(
    networkResolver: NetworkInfoResolver,
    cloudApi: CloudApi<*>
) :
    BaseCloudDataSource(networkResolver, cloudApi),
    SongsDataSource,
    InstrumentsRemoteDataSource,
    TaskRemoteSource {

    /**
     * Read on every access instead of stored, so each call casts whatever api() currently returns.
     * api() must return a ContentApi, or the cast throws.
     */
    private val tasksCloudApi: ContentApi
        get() = api() as ContentApi

    override suspend fun fetchFullTasks(
        userId: String,
        userToken: String
    ): Either<Failure, FullTasksDataEntity> {
        return request {
            tasksCloudApi.fetchTasks(userId, userToken)
        }
    }

    override suspend fun fetchFullInstruments(
        userId: String,
        userToken: String
    ): Either<Failure, FullInstrumentsDataEntity> {
        return request {
            tasksCloudApi.fetchInstruments(userId, userToken)
        }
    }

    /**
     * Whatever fetchCategories returns is dropped; callers only see success or failure.
     */
    override suspend fun loadUserData(
        userId: String,
        userToken: String
    ): Either<Failure, Unit> = request {
        tasksCloudApi.fetchCategories(userId, userToken)
    }

    override suspend fun fetchCurrentTasks(
        userId: String,
        userToken: String
    ): Either<Failure, CurrentTasksDataEntity> {
        return request {
            tasksCloudApi.fetchCurrentTasks(userId, userToken)
        }
    }

    /**
     * As with loadUserData, the fetched songs are not returned, only whether the request
     * succeeded.
     */
    override suspend fun loadRecords(
        userId: String,
        userToken: String
    ): Either<Failure, Unit> = request {
        tasksCloudApi.fetchSongs(userId, "records", userToken)
    }
}
