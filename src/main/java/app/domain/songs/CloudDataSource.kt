/*
 * Base for remote song sources that runs every API call through safeCall, turning the call's value
 * or error into an Either. The API client is created lazily on first use of cloudApi, so an error
 * while building it is caught by the same safeCall that uses it. File downloads go through the
 * same path.
 */
package app.domain.songs

import app.consent3.NetworkInfoResolver
import app.either.Either
import app.host.ApiService
import app.model2.CategoryPage
import app.model2.IdentifiedSong
import app.model2.SongsData
import app.model2.SongsDataHolder
import com.dradario.piano.domain.exception.Failure
import dagger.Lazy
import okhttp3.ResponseBody
import kotlin.coroutines.cancellation.CancellationException

abstract class CloudDataSource<
        SongEntityT : IdentifiedSong,
        CategoryEntityT : Any,
        SongsDataEntityT : SongsData<SongEntityT>,
        FullSongsDataEntityT : SongsDataHolder<SongsDataEntityT>,
        FullCategoriesDataEntityT : CategoryPage<CategoryEntityT>,
        CloudApiT : ApiService>(
    private val networkInfoResolver: NetworkInfoResolver,
    private val lazyCloudApi: Lazy<CloudApiT>
) : ContentRemoteSource<SongEntityT, CategoryEntityT, SongsDataEntityT, FullSongsDataEntityT, FullCategoriesDataEntityT>,
    SongFileDownloader {

    final override suspend fun download(url: String): Either<Failure, ResponseBody> {
        // A null body makes !! throw a NullPointerException inside safeCall, so the caller
        // receives RequestError rather than a crash.
        return safeCall { cloudApi.fetchBody(url)!! }
    }

    /**
     * Should be called from [safeCall] block only, cause could throw
     */
    protected val cloudApi: CloudApiT
        get() = lazyCloudApi.get()

    /**
     * When offline, returns NetworkConnection without running function. Any Throwable other than
     * CancellationException from function, including one from creating cloudApi, becomes
     * RequestError instead of propagating.
     */
    protected suspend fun <T : Any> safeCall(function: suspend () -> T): Either<Failure, T> {
        // Connectivity is read once before the call, and losing the connection during the call
        // surfaces as a thrown error instead.
        return if (networkInfoResolver.isConnected) {
            try {
                Either.Right(function())
            } catch (e: CancellationException) {
                // Rethrowing lets coroutine cancellation keep propagating, because catching it as
                // a failure would let a cancelled coroutine carry on with a Left value.
                throw e
            } catch (e: Throwable) {
                Either.Left(Failure.RequestError(e))
            }
        } else {
            Either.Left(Failure.NetworkConnection)
        }
    }
}
