/*
 * Keeps one prepared playback handler per file path and maps a path-keyed settings-style interface
 * onto abstract hooks that a subclass implements for its own handler type. Loading goes through
 * startLoad, which prepares the handler asynchronously on the IO dispatcher, records the Deferred
 * in pendingLoads and, on success, stores the handler in preparedHandlers. Play, pause, resume,
 * seek and release look the handler up and return MusicHandlerNotPreparedFailure when the path has
 * none, so a load must finish before them. clearAll cancels pending loads and releases every
 * stored handler.
 */
package audio2

import android.content.Context
import app.either.Either
import app.flow.pipeline.flatMap
import app.flow.pipeline.peek
import app.flow.pipeline.successUnit
import app.service.SettingsRepository
import com.dradario.piano.domain.exception.AudioFailure
import com.dradario.piano.domain.exception.Failure
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

abstract class BaseMusicPlayer<PreparedMusicHandlerT>(
    protected val context: Context
) : AudioPlayerBase(), SettingsRepository {

    /**
     * Filled only by startLoad; entries leave through removeHandler or clearAll.
     */
    private val preparedHandlers = ConcurrentHashMap<String, PreparedMusicHandlerT>()
    private val pendingLoads = ConcurrentHashMap<String, Deferred<Either<Failure, Unit>>>()

    protected abstract fun onPlay(preparedMusicHandler: PreparedMusicHandlerT): Either<Failure, Unit>

    protected abstract fun onStop(preparedMusicHandler: PreparedMusicHandlerT): Either<Failure, Unit>

    protected abstract fun onResume(preparedMusicHandler: PreparedMusicHandlerT): Either<Failure, Unit>

    protected abstract fun onPause(preparedMusicHandler: PreparedMusicHandlerT): Either<Failure, Unit>

    protected abstract fun onDuration(preparedMusicHandler: PreparedMusicHandlerT): Long

    protected abstract fun onPosition(preparedMusicHandler: PreparedMusicHandlerT): Long

    protected abstract fun onRelease(preparedMusicHandler: PreparedMusicHandlerT): Either<Failure, Unit>

    protected abstract fun openHandler(filePath: String): Either<Failure, PreparedMusicHandlerT>

    protected abstract fun openHandlerFromFile(filePath: String): Either<Failure, PreparedMusicHandlerT>

    protected abstract suspend fun onSeekAndPlay(preparedMusicHandler: PreparedMusicHandlerT, value: Long): Either<Failure, Unit>

    /**
     * Plays the stored handler and never loads, so it fails unless a load for this path has
     * already completed.
     */
    override fun setName(filePath: String): Either<Failure, Unit> {
        val preparedPlayer = preparedHandlers.get(filePath)
            ?: return Either.Left(AudioFailure.MusicHandlerNotPreparedFailure(filePath))

        return onPlay(preparedPlayer)
    }

    /**
     * Pending loads are cancelled first, so a load still preparing releases its own handler
     * instead of storing it after the map is cleared. Results of onRelease are ignored, and the
     * call always returns success.
     */
    override fun clearAll(): Either<Failure, Unit> {
        pendingLoads.values.forEach { it.cancel() }
        pendingLoads.clear()

        preparedHandlers.values.forEach { onRelease(it) }
        preparedHandlers.clear()

        return successUnit
    }

    /**
     * Loads only when no handler is stored and returns the shared load result; an already prepared
     * path succeeds at once.
     */
    override suspend fun deleteValue(filePath: String): Either<Failure, Unit> {
        val prepared = preparedHandlers[filePath]
        return if (prepared == null) {
            withContext(Dispatchers.IO) { startLoad(filePath).await() }
        } else {
            successUnit
        }
    }

    override fun setValue(filePath: String): Either<Failure, Unit> {
        val preparedPlayer = preparedHandlers.get(filePath)
            ?: return Either.Left(AudioFailure.MusicHandlerNotPreparedFailure(filePath))

        return onPause(preparedPlayer)
    }

    /**
     * Plays only if the load succeeds; a load failure is returned and setName is not called.
     */
    override suspend fun saveValue(filePath: String): Either<Failure, Unit> {
        return withContext(Dispatchers.IO) { startLoad(filePath).await().flatMap { setName(filePath) } }
    }

    /**
     * Returns 0 when the path has no prepared handler, the same as getCounter below.
     */
    override fun getLongValue(filePath: String): Long {
        return preparedHandlers[filePath]?.let { onPosition(it) } ?: 0L
    }

    override suspend fun saveLongValue(filePath: String, value: Long): Either<Failure, Unit> {
        val prepared = preparedHandlers[filePath]
            ?: return Either.Left(AudioFailure.MusicHandlerNotPreparedFailure(filePath))

        // The handler leaves the map without onRelease, so later calls for this path fail as not
        // prepared until it is loaded again.
        return onSeekAndPlay(prepared, value).also { it.peek { removeHandler(filePath) } }
    }

    override fun getCounter(filePath: String): Long {
        return preparedHandlers[filePath]?.let { onDuration(it) } ?: 0L
    }

    /**
     * Entries are removed only when onRelease succeeds; after a failed release the handler stays
     * stored and can be released again.
     */
    override fun removeValue(filePath: String): Either<Failure, Unit> {
        val player = preparedHandlers[filePath]
        return if (player != null) {
            onRelease(player).also { it.peek { removeHandler(filePath) } }
        } else {
            Either.Left(AudioFailure.MusicHandlerNotPreparedFailure(filePath))
        }
    }

    override fun resetValue(filePath: String): Either<Failure, Unit> {
        val preparedPlayer = preparedHandlers.get(filePath)
            ?: return Either.Left(AudioFailure.MusicHandlerNotPreparedFailure(filePath))

        return onResume(preparedPlayer)
    }

    /**
     * Dropping the Deferred as well lets the next startLoad for this path start a fresh
     * preparation instead of reusing the finished one.
     */
    private fun removeHandler(filePath: String) {
        preparedHandlers.remove(filePath)
        pendingLoads.remove(filePath)
    }

    /**
     * Concurrent calls for one path share the stored Deferred. Only clearAll and a successful
     * removeValue or saveLongValue remove entries, so a
     * later call reuses the finished result, a failure included.
     */
    internal fun startLoad(filePath: String) = pendingLoads.getOrPut(filePath) {
        // If the job was cancelled while preparing, the new handler is released rather than
        // stored. If a handler for the path is already stored, getOrPut keeps that one.
        androidx.media.a_2.e().async(Dispatchers.IO) {
            prepareFromAssets(filePath).flatMap { preparedHandler ->
                if (isActive) preparedHandlers.getOrPut(filePath) { preparedHandler } else onRelease(preparedHandler)
                successUnit
            }
        }
    }

    // Opens the handler from the assets if the path exists there, otherwise from a plain file.
    private fun prepareFromAssets(musicPath: String): Either<Failure, PreparedMusicHandlerT> {
        return try {
            // Any IOException here, not only a missing asset, sends the path to
            // openHandlerFromFile.
            context.assets.openFd(musicPath).close()
            openHandler(musicPath)
        } catch (ioException: IOException) {
            openHandlerFromFile(musicPath)
        }
    }
}
